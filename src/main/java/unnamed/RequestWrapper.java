/*
 * A RequestBase built from a RequestSource, adding nothing of its own.
 */
package unnamed;

public final class RequestWrapper extends RequestBase {
    public RequestWrapper(RequestSource source) {
        super(source);
    }
}
