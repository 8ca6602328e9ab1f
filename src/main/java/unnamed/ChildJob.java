/*
 * Disposable handle that takes a cancellation cause and exposes its parent.
 */
package unnamed;

public interface ChildJob extends DisposableHandle {

    boolean childCancelled(Throwable cause);

    Disposable getParent();
}
