/*
 * Delivers a SessionHolder's outcome to one SessionTask, chosen by kind. Both paths wait on the
 * task's gate, then lock the task and then the holder, in that order. They act only if the task is
 * still registered under the default key, and they wrap any failure from the task in
 * SessionException. Kind 0 delivers holder.result and leaves the registration in place. Other
 * kinds refresh the snapshot, deliver it with the progress value, then unregister the task.
 * release() follows whether or not the task was registered, unless delivery throws.
 */
package unnamed;

public final class SessionRunnable implements Runnable {
    public final int kind;
    public final SessionTask target;
    public final SessionHolder owner;

    public SessionRunnable(SessionHolder holder, SessionTask task, int kind) {
        this.kind = kind;
        this.owner = holder;
        this.target = task;
    }

    private final void handleAcquire() {
        SessionTask task = this.target;
        task.gate.await();
        synchronized (task.lock) {
            synchronized (this.owner) {
                // A new SessionKey is built only for this lookup, so the check depends on
                // SessionKey equality rather than identity.
                if (this.owner.registrations.entries.contains(new SessionKey(this.target, BindingErrors.DEFAULT_KEY))) {
                    SessionHolder holder = this.owner;
                    try {
                        this.target.deliverResult(holder.result, 5);
                    } catch (Throwable e) {
                        throw new SessionException(e);
                    }
                }
                this.owner.release();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                handleAcquire();
                return;
            default: {
                SessionTask task = this.target;
                task.gate.await();
                synchronized (task.lock) {
                    synchronized (this.owner) {
                        if (this.owner.registrations.entries.contains(new SessionKey(this.target, BindingErrors.DEFAULT_KEY))) {
                            this.owner.snapshot.refresh();
                            SessionHolder holder = this.owner;
                            try {
                                this.target.deliverProgress(holder.snapshot, holder.progress);
                            } catch (Throwable e) {
                                throw new SessionException(e);
                            }
                            this.owner.unregister(this.target);
                        }
                        this.owner.release();
                    }
                }
                return;
            }
        }
    }
}
