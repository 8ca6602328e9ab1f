/*
 * Holds the state of a suspended SuspendingTask.run call so it can be resumed.
 */
package unnamed;

public final class SuspendResumeContinuation extends ContinuationBase {
    public int labelBits;
    public final SuspendingTask outer;
    public Object result;
    public Object savedState;
    public SuspendingTask savedOwner;
    public CallbackHandle savedCallback;

    public SuspendResumeContinuation(SuspendingTask task, ContinuationBase continuationBase) {
        super(continuationBase);
        this.outer = task;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of labelBits, then re-enters SuspendingTask.run with this continuation
        // so the call can pick up result and the saved fields.
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendingTask.run(this.outer, null, this);
    }
}
