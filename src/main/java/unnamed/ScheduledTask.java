/*
 * Schedules the task on the owner's executor, wrapped with the given Task2 in a ScheduledRunner;
 * kind chooses fixed-rate or fixed-delay repetition.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements Scheduler {
    public final SchedulerHolder owner;
    public final long initialDelay;
    public final long  period;
    public final TimeUnit unit;
    public final Runnable task;

    public final int kind;

    public ScheduledTask(SchedulerHolder schedulerHolder, Runnable runnable, long l, long l2, TimeUnit timeUnit, int n) {
        this.kind = n;
        this.owner = schedulerHolder;
        this.task = runnable;
        this.initialDelay = l;
        this.period = l2;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(Task2 task2) {
        ScheduledFuture scheduledFuture;
        switch (this.kind) {
            // Any kind but 0 uses fixed delay with runner variant 2: period 10 means a 10-unit gap
            // after each run ends.
            default: {
                scheduledFuture = this.owner.executor.scheduleWithFixedDelay(new ScheduledRunner(this.owner, this.task, task2, 2), this.initialDelay, this.period, this.unit);
                break;
            }
            // Kind 0 uses fixed rate with runner variant 0: delay 5 and period 10 start runs at 5,
            // 15, 25.
            case 0: {
                scheduledFuture = this.owner.executor.scheduleAtFixedRate(new ScheduledRunner(this.owner, this.task, task2, 0), this.initialDelay, this.period, this.unit);
                break;
            }
        }
        return scheduledFuture;
    }
}
