/*
 * Adapts a target object to Executor according to executorType: type 0 posts each runnable to a
 * Handler, and any other type wraps it in a RunnableWrapper and passes it to the target Executor.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final int executorType;
    public final Object target;


    public HandlerExecutor(Object target, int executorType) {
        this.executorType = executorType;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.executorType) {
            case 0:
                Handler handler = (Handler) target;
                // Handler.post returns false when it could not queue the runnable, as when its
                // Looper is exiting, so the task is rejected instead of being dropped.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");

                }
                break;

            default:
                ((Executor) target).execute(new RunnableWrapper(runnable, 1));

        }
    }
}
