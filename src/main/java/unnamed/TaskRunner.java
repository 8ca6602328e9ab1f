/*
 * Runnable whose kind picks one of four deferred actions on an untyped target, using one boolean
 * as input. Kind 0 ends a pending state and can cancel it and restart its timer. Kind 1 sends a
 * tap at the centre of a view, and kind 2 sets a toggle on the main thread. Any other kind passes
 * the flag straight to a callback's listener.
 */
package unnamed;

import android.graphics.PointF;

public final class TaskRunner implements Runnable {
    public final int kind;
    /**
     * Not final, so it can be changed after construction; kinds 0 and 1 read it when run executes.
     */
    public boolean running;
    public final Object target;

    @Override
    public final void run() {
        int i = this.kind;

        if (i == 0) {
            PendingState pendingState = (PendingState) ((OwnerRef) this.target).owner;
            // Cancelling only happens when the flag is set, but busy is cleared in every case.
            if (this.running) {
                pendingState.cancelled = true;
                // The timer is switched off and restarted only when a positive delay is
                // configured.
                if (pendingState.delayMillis > 0L) {
                    TimerControl dismissTimer = pendingState.timer;
                    dismissTimer.active = false;
                    dismissTimer.restart();
                }
            }
            pendingState.busy = false;

        } else if (i == 1) {
            ActionHolder actionHolder = (ActionHolder) this.target;
            // The tap is sent only while the flag is still false.
            if (!this.running) {
                // The tap point is the view's centre: a 200×100 view gives (100, 50).
                float f = ((ViewSizeSource) actionHolder.source).view.width() / 2.0f;
                float f2 = ((ViewSizeSource) actionHolder.source).view.height() / 2.0f;
                ((GestureHandler) actionHolder.handler).handleTap(false, new PointF(f, f2), true);
                actionHolder.pending = null;
            }

        } else if (i == 2) {
            ToggleHolder toggleHolder = (ToggleHolder) this.target;
            boolean value = this.running;
            // Must run on the main thread, since it changes toggle state and calls the listener.
            ThreadGuard.assertMainThread();
            ToggleState state = (ToggleState) toggleHolder.state;
            boolean oldState = state.enabled;
            state.enabled = value;
            // The listener hears only real changes; setting the same value twice notifies it once.
            if (oldState != value) {
                state.listener.onToggle(value);
            }
        } else {
            // Unlike kind 2, the listener is notified every time, whether or not the value
            // changed.
            ToggleCallback callback = (ToggleCallback) this.target;
            callback.listener.onToggle(this.running);
        }
    }

    public TaskRunner(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.running = flag;
    }

    /**
     * Builds kind 1 with the flag false, so a run sends the tap unless the flag is set first.
     */
    public TaskRunner(ActionHolder actionHolder) {
        this.kind = 1;
        this.target = actionHolder;
        this.running = false;
    }
}
