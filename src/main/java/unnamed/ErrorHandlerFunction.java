/*
 * Adapts a bound function reference into a ResultCallback. Invoking it passes the argument, as a
 * Throwable, to the receiver's handleError and returns Unit.
 */
package unnamed;

public final class ErrorHandlerFunction extends FunctionReferenceBase implements ResultCallback {
    @Override // unnamed.ResultCallback
    public final Object invoke(Object obj) {
        // An argument that is not a Throwable causes a ClassCastException here.
        Throwable e = (Throwable) obj;
        ((ErrorSink) receiver).handleError(e);
        return Unit.INSTANCE;
    }

    /**
     * All arguments go unchanged to FunctionReferenceBase, which holds the receiver that invoke
     * uses.
     */
    public ErrorHandlerFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
