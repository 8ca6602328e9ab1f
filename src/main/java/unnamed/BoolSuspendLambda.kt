/*
 * Runs one of two suspend bodies over a Boolean flag as a resumable state machine, where `label`
 * records where to continue after a suspension. `invoke` builds a fresh instance through `create`,
 * which stores the argument in `flag`, and starts it with a Unit result. Kind 0 loads a
 * CounterValue through CounterSource.loadCounter and returns it, or the caught failure as an
 * ErrorResult, inside a KeyValue with the flag. Any other kind loads a value from the owner and
 * returns a CounterSubValue with its hash and a count. When the flag is set, both bodies then read
 * the count from the owner's store, which may suspend a second time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Hand-written suspend lambda over a Boolean argument; `kind` selects which of the two bodies runs.
internal class BoolSuspendLambda(
    private val owner: CounterSource,
    private val count: Int,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first load, 1 after suspending in the load, 2 after suspending in the count
     * read; any other value at resume throws IllegalStateException.
     */
    private var label = 0
    private var flag = false
    /**
     * Keeps the failure (kind 0) or the loaded value (other kinds) across the second suspension,
     * since locals are lost when invokeSuspend returns.
     */
    private var result: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = BoolSuspendLambda(owner, count, completion as Continuation<Any?>, kind)
        // The argument must be a Boolean; anything else fails this cast with ClassCastException.
        lambda.flag = value as Boolean
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        value as Boolean
        val next = create(value, completion as Continuation<*>)
        return (next as BoolSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        var count = this.count
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val keep: Boolean
                var failure: Throwable? = null
                var outcome: CounterValue? = null
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        keep = flag
                        try {
                            // Set before the call so that, if it suspends, the resumption enters
                            // branch 1 with the loaded value.
                            label = 1
                            val current = CounterSource.loadCounter(owner, keep, this)
                            if (current === suspended) return suspended
                            outcome = current as CounterValue?
                        } catch (e: Throwable) {
                            // Errors from the load, including a failed cast of its result, are
                            // caught and reported as an ErrorResult rather than thrown.
                            failure = e
                        }
                    }
                    1 -> {
                        keep = flag
                        try {
                            outcome = value.getOrThrow() as CounterValue?
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    2 -> {
                        keep = flag
                        failure = result as Throwable
                        count = (value.getOrThrow() as Number).toInt()
                        // For example a failure F resumed with 7 and a set flag yields
                        // KeyValue(ErrorResult(F, 7), true).
                        return KeyValue(ErrorResult(failure, count), keep)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (failure == null) return KeyValue(outcome, keep)
                // On failure the reported count is refreshed from the store when the flag is set.
                if (keep) {
                    val store = owner.counterStore()
                    // The failure and the new label are stored before the call so a suspended read
                    // can resume in branch 2.
                    result = failure
                    label = 2
                    val counted: Any? = store.currentCount()
                    if (counted === suspended) return suspended
                    count = (counted as Number).toInt()
                }
                return KeyValue(ErrorResult(failure, count), keep)
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val current: Any?
                when (label) {
                    0 -> {
                        value.getOrThrow()
                        label = 1
                        current = owner.loadValue(this)
                        // Unlike kind 0, an exception from this load is not caught and reaches the
                        // caller.
                        if (current === suspended) return suspended
                    }
                    1 -> {
                        current = value.getOrThrow()
                    }
                    2 -> {
                        current = result
                        count = (value.getOrThrow() as Number).toInt()
                        return CounterSubValue(current, current?.hashCode() ?: 0, count)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val keep = flag
                if (keep) {
                    val store = owner.counterStore()
                    result = current
                    label = 2
                    val counted: Any? = store.currentCount()
                    if (counted === suspended) return suspended
                    count = (counted as Number).toInt()
                }
                // With the flag clear the count is the constructor value; a null value gets hash
                // 0.
                return CounterSubValue(current, current?.hashCode() ?: 0, count)
            }
        }
    }
}
