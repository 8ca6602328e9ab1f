/*
 * Holds the settings for background work: two thread pools created by ThreadPools.create with
 * false and with true, shared default merger, tracer and lock instances, a runnable scheduler, and
 * scheduler limits. The constructor sets every value to a fixed default.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.DefaultRunnableScheduler;

import java.util.concurrent.ExecutorService;

public final class WorkConfiguration {
    public final ExecutorService ioExecutor;
    public final WorkerContext inputMergerFactory;
    public final ExecutorService backgroundExecutor;
    public final TraceBuffer clock;
    public final Tracer tracer;
    public final Lock idGenerator;
    public final boolean useDefaultProcess;
    public final VolleyRequestQueue taskCounter;
    public final DefaultRunnableScheduler runnableScheduler;
    public final int schedulerLimit;
    public final int minJobSchedulerId;
    public final int maxJobSchedulerId;
    public final int maxSchedulerLimit;

    public WorkConfiguration(Builder builder) {
        this.ioExecutor = ThreadPools.create(false);
        this.inputMergerFactory = Dispatchers2.DEFAULT;
        this.backgroundExecutor = ThreadPools.create(true);
        this.clock = new TraceBuffer(12);
        this.tracer = Tracer.DEFAULT;
        this.idGenerator = Lock.DEFAULT;
        this.runnableScheduler = new DefaultRunnableScheduler();
        // Job scheduler ids may range from 4 up to Integer.MAX_VALUE.
        this.minJobSchedulerId = 4;
        this.maxJobSchedulerId = Integer.MAX_VALUE;
        // On API level 23 the limit is 10, and on every other version it is 20; schedulerLimit is
        // fixed at 8.
        this.maxSchedulerLimit = Build.VERSION.SDK_INT == 23 ? 10 : 20;
        this.schedulerLimit = 8;
        this.useDefaultProcess = true;
        this.taskCounter = new VolleyRequestQueue(4);
    }
}
