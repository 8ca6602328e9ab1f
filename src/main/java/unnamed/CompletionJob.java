/*
 * Job whose lifecycle is bound to the BufferedChannel in state. Cancellation and failure complete
 * that channel, while result, fold, iteration and awaiting calls go straight to it.
 * registerHandler installs a single close handler through the channel's atomic handler slot.
 * cancel supplies a default exception and goes through cancelWith, which closes the channel before
 * finishing the job.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CompletionJob extends ContextHolder implements SendingScope, ElementSequence {
    public final BufferedChannel state;

    public CompletionJob(CoroutineContext2 parent, BufferedChannel completion) {
        super(parent, true);
        this.state = completion;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        if (!isCancelled()) {
            if (cancellationException == null) {
                // A null cause is replaced by a JobCancellationException built from describe()
                // with this job as its source, so cancelWith always gets a non-null exception.
                cancellationException = new JobCancellationException(describe(), (Throwable) null, this);
            }
            cancelWith(cancellationException);
        }
    }

    @Override
    public final void handleFailure(boolean handled, Throwable cause) {
        // The failure is reported to the context only when the channel refuses the completion
        // (complete returns false) and the caller has not already handled it.
        if (!this.state.complete(false, cause) && !handled) {
            CameraUpdates.reportUncaught(this.context, cause);
        }
    }

    @Override
    public final Object resolve(Object obj) {
        return this.state.tryResolve(obj);
    }

    @Override
    public final void onResult(Object obj) {
        // The passed result is not forwarded; the channel is notified with null.
        this.state.notifyResult(null);
    }

    public final void registerHandler(CloseHandler handler) {
        BufferedChannel pointer = this.state;
        // getClass() here only forces a NullPointerException if state is null.
        pointer.getClass();

        AtomicReferenceFieldUpdater atomicUpdater = BufferedChannel.HANDLER_UPDATER;
        // Retries only while the slot still reads null, so a lost race falls through to inspect
        // whatever value won.
        do {
            // Attempt to atomically swap the handler only if the current value is null
            if (atomicUpdater.compareAndSet(pointer, (Object) null, (Object) handler)) {
                return;
            }
        } while (atomicUpdater.get(pointer) == null);

        Object currentHandler;
        while (true) {
            currentHandler = atomicUpdater.get(pointer);
            // CLAIMED means the channel closed before any handler was set. Swapping it to INVOKED
            // lets exactly this handler run, with the close cause.
            SentinelValue claimed = HandlerStates.CLAIMED;
            if (currentHandler != claimed) {
                break;
            }
            SentinelValue invoked = HandlerStates.INVOKED;
            do {
                // Already closed: mark as INVOKED and run the handler right away
                if (atomicUpdater.compareAndSet(pointer, claimed, invoked)) {
                    handler.invoke(pointer.getCloseCause());
                    return;
                }
            } while (atomicUpdater.get(pointer) == claimed);
        }

        // If the current handler is already INVOKED, throw an exception
        if (currentHandler == HandlerStates.INVOKED) {
            Assertions.throwIllegalState("Another handler was already registered and successfully invoked");
        } else {
            // Any other non-null value is an existing handler, and it is passed to the already-set
            // check.
            Checks.checkNotAlreadySet(currentHandler, "Another handler is already registered: ");
        }
    }

    @Override
    public final ChannelElementIterator iterator() {
        BufferedChannel channelState = this.state;
        channelState.getClass();
        return new ChannelElementIterator(channelState);
    }

    @Override
    public final Object awaitResult(ReceiveContinuation continuation) {
        BufferedChannel channelState = this.state;
        channelState.getClass();
        return BufferedChannel.selectAwait(channelState, continuation);
    }

    @Override
    public final Object getResult() {
        return this.state.getResult();
    }

    @Override
    public final Object fold(Continuation2 continuation, Object obj) {
        return this.state.fold(continuation, obj);
    }

    @Override
    public final void cancelWith(CancellationException cancellationException) {
        this.state.complete(true, cancellationException);
        finish(cancellationException);
    }
}
