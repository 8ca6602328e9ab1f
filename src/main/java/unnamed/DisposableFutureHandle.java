/*
 * Adapts a ScheduledFuture to CancellableHandle. cancel passes false, so a task that is already
 * running is not interrupted.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements CancellableHandle {
   public final ScheduledFuture future;

   public DisposableFutureHandle(ScheduledFuture future) {
      super();
      this.future = future;
   }

   @Override
public void cancel() {
      this.future.cancel(false);
   }

   @Override
   public String toString() {
      return "DisposableFutureHandle[" + this.future + ']';
   }
}
