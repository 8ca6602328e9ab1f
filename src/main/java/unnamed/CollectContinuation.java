/*
 * Coroutine continuation that stores the resumed result and re-enters the flow's collect.
 */
package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SharedFlow flow;
    public FlowCollector collector;

    public CollectContinuation(SharedFlow SharedFlow, Continuation2 continuation2) {
        super(continuation2);
        this.flow = SharedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as resumed, so collect reuses it instead of
        // allocating a new one.
        this.label |= 0x80000000;
        return flow.collect(null, this);
    }
}
