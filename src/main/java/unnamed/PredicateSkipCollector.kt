/*
 * Wraps a downstream FlowCollector in one of two modes chosen by the constructor. Kind 0 drops
 * values while the predicate returns true and, at the first false, sets the BooleanHolder so every
 * later value passes untested. Kind 1 forwards each value through emitUndispatched with the
 * context and its precomputed element count.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// kind 0: drops values until the predicate first returns false, then passes everything on.
// kind 1: emits each value downstream inside the given context without dispatching.
internal class PredicateSkipCollector : FlowCollector<Any?> {
    private var source: Any? = null
    private var downstream: FlowCollector<Any?>? = null
    private var predicate: (suspend (Any?) -> Boolean)? = null
    private var countOrElement: Any? = null
    private var emitAction: (suspend (Any?) -> Unit)? = null
    private var kind: Int = 0

    constructor(
        source: BooleanHolder,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) {
        this.source = source
        this.downstream = downstream
        this.predicate = predicate
        this.kind = 0
    }

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        this.kind = 1
        this.source = context
        // Computed once here, not on every emit.
        this.countOrElement = countContextElements(context)
        this.emitAction = { downstream.emit(it) }
    }

    override suspend fun emit(value: Any?) {
        if (kind == 1) {
            emitUndispatched(
                source as CoroutineContext,
                value,
                countOrElement,
                emitAction!!
            )
        } else {
            // If the holder is already true when collection starts, the predicate is never called.
            if ((source as BooleanHolder).value) {
                downstream!!.emit(value)
                return
            }
            // For example a predicate { it < 3 } over 1, 2, 5, 1 emits 5 and then 1.
            val skip = predicate!!.invoke(value)
            if (skip) return
            (source as BooleanHolder).value = true
            downstream!!.emit(value)
        }
    }
}
