/*
 * Picks the thread type from the kind fixed at construction. Kind 0 wraps the runnable and names
 * the thread, and the other kinds delegate to two Thread subclasses.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

// 按 kind 创建不同类型的线程。
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return new Thread(new WrappedRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new FactoryThread(runnable);
            // Any kind other than 0 and 1 uses this branch.
            default:
                return new BackgroundThread(runnable);
        }
    }

    public NamedThreadFactory(int i) {
        this.kind = i;
    }
}
