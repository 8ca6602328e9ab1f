/*
 * Counter value that carries a failure cause; a null cause throws NullPointerException.
 */
package unnamed;

public final class ErrorResult extends CounterValue {
    public final Throwable cause;

    public ErrorResult(Throwable cause, int data) {
        super(data);
        cause.getClass();
        this.cause = cause;
    }
}
