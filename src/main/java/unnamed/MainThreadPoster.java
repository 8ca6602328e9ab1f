/*
 * Delivers state events to a StateRegistry on the main thread, keeping at most one dispatch task
 * as pending; post runs the previous one before queueing the next.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    /**
     * Last task handed to the handler; it is replaced on every post.
     */
    public EventDispatchTask pendingTask;
    public final StateRegistry helper;
    public final Handler handler;

    public MainThreadPoster(StateOwner owner) {
        this.helper = new StateRegistry(owner);
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Runs any still-pending dispatch first, then queues the new event ahead of other messages.
    public final void post(StateEvent event) {
        EventDispatchTask task = this.pendingTask;
        if (task != null) {
            task.run();
        }
        EventDispatchTask task2 = new EventDispatchTask(this.helper, event);
        this.pendingTask = task2;
        this.handler.postAtFrontOfQueue(task2);
    }
}
