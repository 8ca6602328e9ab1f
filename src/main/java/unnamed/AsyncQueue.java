/*
 * Runs work through a QueueExecutor that owns a queue thread. enqueue hands a wrapped command to
 * the executor. enqueueDelayed schedules its command on the executor's scheduler and records the
 * resulting DelayedTask in scheduledTasks. panic stops that scheduler and reports the error on the
 * Android main thread; later enqueue calls whose tasks are refused only log a warning. Code that
 * must run on the queue thread checks this with assertOnQueueThread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class AsyncQueue {
   public final ArrayList immediateKeys = new ArrayList();
   public final ArrayList scheduledTasks = new ArrayList();
   public final QueueExecutor executor = new QueueExecutor(this);

   /**
    * A key in immediateKeys has its delay forced to zero. The scheduled future is stored on the
    * task while holding the executor's lock, and the task is then appended to scheduledTasks.
    */
   public final DelayedTask enqueueDelayed(TaskKey key, long delay, Runnable command) {
      // keys marked for immediate run skip their delay
      if (this.immediateKeys.contains(key)) {
         delay = 0L;
      }

      System.currentTimeMillis();
      DelayedTask task = new DelayedTask(2, this, command);
      QueueExecutor queueExecutor = this.executor;
      DispatchRunnable runnable = new DispatchRunnable(task, 4);
      TimeUnit unit = TimeUnit.MILLISECONDS;
      synchronized(queueExecutor) {
         task.future = queueExecutor.scheduler.schedule(runnable, delay, unit);
      }

      this.scheduledTasks.add(task);
      return task;
   }

   public final void enqueue(Runnable command) {
      QueuedRunnable wrapped = new QueuedRunnable(command, 0);
      QueueExecutor queueExecutor = this.executor;
      TaskCompletionSource source = new TaskCompletionSource();

      // A RejectedExecutionException, as logged after panic, drops the command with only a
      // warning; nothing reaches the caller.
      try {
         queueExecutor.execute(new TaskRunnable(5, source, wrapped));
      } catch (RejectedExecutionException e) {
         Logger.warn(AsyncQueue.class.getSimpleName(), "Refused to enqueue task after panic");
      }

      source.getTask();
   }

   public final void panic(Throwable error) {
      // The scheduler is stopped before the error is handed to the main thread's looper.
      this.executor.scheduler.shutdownNow();
      (new Handler(Looper.getMainLooper())).post(new DispatchRunnable(error, 3));
   }

   public final void assertOnQueueThread() {
      Thread current = Thread.currentThread();
      QueueExecutor queueExecutor = this.executor;
      Thread queueThread = queueExecutor.thread;
      // The comparison is by identity with the executor's thread. On a mismatch, both threads'
      // names and ids go into the message and the method throws instead of returning.
      if (queueThread != current) {
         Utils.getParent("We are running on the wrong thread. Expected to be on the AsyncQueue thread %s/%d but was %s/%d", new Object[]{queueThread.getName(), queueExecutor.thread.getId(), current.getName(), current.getId()});
         throw null;
      }
   }
}
