/*
 * Continuation that resumes FontTypefaceHelper.collectSafely: it stores the resume result, marks
 * its label bits, and calls that method again with itself as the continuation and null for both
 * other arguments.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public ObjectRef receiver;

    public Object result;

    public int labelBits;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resuming.
        this.labelBits |= Integer.MIN_VALUE;
        return FontTypefaceHelper.collectSafely(null, null, this);
    }

    public SuspendCallContinuation(Continuation2 completion) {
        super(completion);
    }
}
