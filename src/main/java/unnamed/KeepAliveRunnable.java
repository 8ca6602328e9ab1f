/*
 * Runs one of two keepalive timer tasks for a KeepAliveTracker, chosen by mode. Mode 0 handles a
 * ping timeout: it moves the tracker to DISCONNECTED and shuts the transport down with
 * UNAVAILABLE. Any other mode fires the ping timer. From PING_SCHEDULED it sends a ping and arms
 * the timeout task; from PING_DELAYED it schedules pingTask again. State changes happen under the
 * tracker's lock, and transport calls are made after releasing it.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class KeepAliveRunnable implements Runnable {
    public final int mode;
    public final KeepAliveTracker owner;

    public KeepAliveRunnable(KeepAliveTracker tracker, int mode) {
        this.mode = mode;
        this.owner = tracker;
    }

    private final void onPingTimeout() {
        boolean disconnected;
        KeepAliveTracker tracker;
        // Only the run that changes the state shuts the transport down; a later run finds
        // DISCONNECTED and does nothing.
        synchronized (this.owner) {
            tracker = this.owner;
            if (tracker.state != KeepAliveState.DISCONNECTED) {
                tracker.state = KeepAliveState.DISCONNECTED;
                disconnected = true;
            } else {
                disconnected = false;
            }
        }
        if (disconnected) {
            ((ConnectionTransport) tracker.transportHolder.target).shutdown(CallStatus.UNAVAILABLE.withDescription("Keepalive failed. The connection is likely gone"));
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                onPingTimeout();
                return;
            default: {
                boolean pingSent;
                synchronized (this.owner) {
                    KeepAliveTracker tracker = this.owner;
                    // The firing ping future is cleared first; a state other than PING_SCHEDULED
                    // or PING_DELAYED, such as DISCONNECTED, sends no ping.
                    tracker.pingFuture = null;
                    KeepAliveState currentState = tracker.state;
                    KeepAliveState scheduledState = KeepAliveState.PING_SCHEDULED;
                    if (currentState == scheduledState) {
                        tracker.state = KeepAliveState.PING_SENT;
                        tracker.shutdownFuture = tracker.scheduler.schedule(tracker.timeoutTask, tracker.pingTimeoutNanos, TimeUnit.NANOSECONDS);
                        pingSent = true;
                    } else {
                        if (currentState == KeepAliveState.PING_DELAYED) {
                            ScheduledExecutorService scheduledExecutorService = tracker.scheduler;
                            PingTimeoutTask pingTask = tracker.pingTask;
                            long nextPingNanos = tracker.nextPingNanos;
                            ElapsedClock ticker = tracker.ticker;
                            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                            // The delay is nextPingNanos minus the ticker's current reading, e.g.
                            // next ping at 90 s with the ticker at 60 s waits 30 s; the state goes
                            // back to PING_SCHEDULED so that run sends the ping.
                            tracker.pingFuture = scheduledExecutorService.schedule(pingTask, nextPingNanos - ticker.elapsedNanos(), timeUnit);
                            this.owner.state = scheduledState;
                        }
                        pingSent = false;
                    }
                }
                if (pingSent) {
                    TaggedCallback transportHolder = this.owner.transportHolder;
                    ((ConnectionTransport) transportHolder.target).ping(new PingSentCallback(transportHolder), InlineExecutor.INSTANCE);
                }
                return;
            }
        }
    }
}
