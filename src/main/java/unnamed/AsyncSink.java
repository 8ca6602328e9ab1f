/*
 * Collects bytes from callers in a SourceBuffer under a lock and hands the real draining to an
 * OrderedExecutor, so write and flush do no socket I/O themselves. The buffer and the
 * writeScheduled and flushScheduled flags are shared with the queued SinkTask jobs and are read
 * and changed only while holding lock in this file. becomeConnected may be called only once and
 * records the connection and socket. When the running byte total first passes 10000, write closes
 * the socket instead of queuing work.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class AsyncSink implements ByteSink {
   public final SourceBuffer buffer = new SourceBuffer();
   public boolean closed;
   public final int maxBufferSize;
   /**
    * Guards buffer, totalBytesWritten, pendingBytes and the two scheduling flags, so the
    * check-then-set steps in write and flush cannot interleave.
    */
   public final Object lock;
   public SocketConnection connection;
   public int totalBytesWritten;
   /**
    * Set when write queues a SinkTask of kind 0. While it, or flushScheduled, is true, write
    * queues no further task. Nothing in this file clears it.
    */
   public boolean writeScheduled;
   public Socket socket;
   public int pendingBytes;
   public final OrderedExecutor executor;
   public boolean bufferOverflow;
   public boolean flushScheduled;
   public final TransportErrorHandler errorHandler;

   public AsyncSink(OrderedExecutor executor, TransportErrorHandler errorHandler) {
      super();
      this.lock = new Object();
      this.writeScheduled = false;
      this.flushScheduled = false;
      this.closed = false;
      Checks.checkNotNull(executor, "executor");
      this.executor = executor;
      this.errorHandler = errorHandler;
      // Fixed limit for totalBytesWritten. The first write that pushes the total above it closes
      // the socket.
      this.maxBufferSize = 10000;
   }

   public final void becomeConnected(SocketConnection connection, Socket socket) {
      boolean firstCall;
      if (this.connection == null) {
         firstCall = true;
      } else {
         firstCall = false;
      }

      // A second call finds connection non-null and fails the checkState, so the connection and
      // socket are set at most once.
      Checks.checkState(firstCall, "AsyncSink's becomeConnected should only be called once.");
      this.connection = connection;
      this.socket = socket;
   }

   @Override
public final void close() {
      if (!this.closed) {
         this.closed = true;
         // Only the first close queues the kind-3 task. After that, write and flush go to
         // IoFailures.raise("closed") instead.
         this.executor.execute(new RefreshRunnable(this, 3));
      }
   }

   @Override
public final void flush() {
      if (!this.closed) {
         TraceMarker.begin();

         try {
            boolean scheduleFlush = false;
            // Test-and-set under the lock, so concurrent flush calls queue at most one kind-1 task
            // while flushScheduled stays true.
            synchronized (this.lock) {
               if (!this.flushScheduled) {
                  this.flushScheduled = true;
                  scheduleFlush = true;
               }
            }

            if (scheduleFlush) {
               this.executor.execute(new SinkTask(this, 1));
            }
         } catch (Throwable e) {
            // If the TraceMarker access also throws, that error is attached as suppressed and the
            // original exception is rethrown.
            try {
               TraceMarker.instance.getClass();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }

            throw e;
         }

         TraceMarker.instance.getClass();
      } else {
         IoFailures.raise("closed");
      }
   }

   @Override
public final IoTimeout timeout() {
      return IoTimeout.NONE;
   }

   @Override
public final void write(SourceBuffer source, long byteCount) {
      Checks.checkNotNull(source, "source");
      if (!this.closed) {
         TraceMarker.begin();

         try {
            boolean closeSocket = false;
            boolean scheduleWrite = false;
            synchronized (this.lock) {
               this.buffer.write(source, byteCount);
               // The pending count is folded into the running total and reset. For example, a
               // total of 9990 plus 20 pending gives 10010, which is above 10000 and sets
               // bufferOverflow.
               int total = this.totalBytesWritten += this.pendingBytes;
               this.pendingBytes = 0;
               // The socket is closed only the first time the limit is exceeded.
               if (!this.bufferOverflow && total > this.maxBufferSize) {
                  this.bufferOverflow = true;
                  closeSocket = true;
               } else if (!this.writeScheduled && !this.flushScheduled && this.buffer.byteCount() > 0L) {
                  this.writeScheduled = true;
                  scheduleWrite = true;
               }
            }

            // The socket close and the executor hand-off both happen outside the lock. An
            // IOException from close goes to errorHandler rather than to the caller.
            if (closeSocket) {
               try {
                  this.socket.close();
               } catch (IOException e) {
                  this.errorHandler.onError(e);
               }
            } else if (scheduleWrite) {
               this.executor.execute(new SinkTask(this, 0));
            }
         } catch (Throwable e) {
            try {
               TraceMarker.instance.getClass();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }

            throw e;
         }

         TraceMarker.instance.getClass();
      } else {
         IoFailures.raise("closed");
      }
   }
}
