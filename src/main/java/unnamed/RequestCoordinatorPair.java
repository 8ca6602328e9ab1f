/*
 * Coordinates two child requests under a lock supplied by the caller, tracking each child's
 * RequestState. Permission checks first ask the parent coordinator, passing this pair, then decide
 * by child. Success and the alternate's failure are passed up to the parent as this pair.
 * primaryRequest and alternateRequest are set from outside and must be non-null before
 * beginRequest, clear, isAnyResourceSet, isEquivalentTo or a primary failure, since these call
 * them without checks.
 */
package unnamed;

/**
 * Runs the primary request and falls back to the alternate request once the primary one fails.
 */
public final class RequestCoordinatorPair implements RequestCoordinator, Request {

    public final Object requestLock;
    public final RequestCoordinator parentCoordinator;
    public volatile Request primaryRequest;
    public volatile Request alternateRequest;
    public RequestState primaryState = RequestState.CLEARED;
    public RequestState alternateState = RequestState.CLEARED;

    public RequestCoordinatorPair(Object requestLock, RequestCoordinator parentCoordinator) {
        this.requestLock = requestLock;
        this.parentCoordinator = parentCoordinator;
    }

    @Override
    public final RequestCoordinator getRoot() {
        // Follows parents up the chain; a pair without a parent is its own root.
        synchronized (requestLock) {
            RequestCoordinator parent = this.parentCoordinator;

            return parent != null ? parent.getRoot() : this;
        }
    }

    /**
     * Only the primary may set its image, or the alternate once the primary failed, and only while
     * the parent allows this pair to.
     */
    @Override
    public final boolean canSetImage(Request request) {
        synchronized (requestLock) {
            RequestCoordinator parent = this.parentCoordinator;
            boolean parentCanSetImage = parent == null || parent.canSetImage(this);

            return parentCanSetImage && (request.equals(primaryRequest)
                    || (primaryState == RequestState.FAILED && request.equals(alternateRequest)));
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        synchronized (requestLock) {
            RequestCoordinator parent = this.parentCoordinator;
            boolean parentAllowsStatusChangeNotification = parent == null || parent.canNotifyStatusChanged(this);
            if (!parentAllowsStatusChangeNotification) {
                return false;
            }

            // Once the primary request failed, only the finished alternate request may report its status.
            return primaryState != RequestState.FAILED ? request.equals(primaryRequest) :
                    (request.equals(alternateRequest)
                            && (alternateState == RequestState.SUCCESS || alternateState == RequestState.FAILED));
        }
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        synchronized (requestLock) {
            RequestCoordinator parent = this.parentCoordinator;

            // Clearing is allowed for either child, and for any other request, whenever the parent
            // allows it.
            return parent == null || parent.canNotifyCleared(this);
        }
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // A request matching neither child changes no state, but success is still reported to
            // the parent.
            if (request.equals(primaryRequest)) {
                primaryState = RequestState.SUCCESS;
            } else if (request.equals(alternateRequest)) {
                alternateState = RequestState.SUCCESS;
            }

            RequestCoordinator parent = parentCoordinator;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }

        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (requestLock) {
            // Any request other than the alternate is treated as the primary. A primary failure
            // stays inside this pair and starts the alternate unless it is already RUNNING, so a
            // repeated primary failure does not restart it. Only the alternate's failure reaches
            // the parent.
            if (request.equals(alternateRequest)) {
                alternateState = RequestState.FAILED;
                RequestCoordinator parent = parentCoordinator;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
            } else {
                primaryState = RequestState.FAILED;
                if (alternateState != RequestState.RUNNING) {
                    alternateState = RequestState.RUNNING;
                    alternateRequest.beginRequest();
                }
            }

        }
    }

    @Override
    public final boolean isResourceSet() {
        synchronized (requestLock) {
            // True once either child has succeeded; isComplete uses the same test.
            return primaryState == RequestState.SUCCESS || alternateState == RequestState.SUCCESS;
        }
    }

    @Override
    public final boolean isAnyResourceSet() {
        synchronized (requestLock) {
            // Asks the children directly instead of reading primaryState and alternateState.
            return primaryRequest.isAnyResourceSet() || alternateRequest.isAnyResourceSet();
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (requestLock) {
            return primaryState == RequestState.RUNNING || alternateState == RequestState.RUNNING;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (requestLock) {
            return primaryState == RequestState.SUCCESS || alternateState == RequestState.SUCCESS;
        }
    }

    @Override
    public final void beginRequest() {
        synchronized (requestLock) {
            // Starts only the primary; the alternate starts only from onRequestFailed. The guard
            // keeps a running primary from being begun twice, while a PAUSED, CLEARED, SUCCESS or
            // FAILED primary is begun again.
            if (primaryState != RequestState.RUNNING) {
                primaryState = RequestState.RUNNING;
                primaryRequest.beginRequest();
            }

        }
    }

    @Override
    public final void pause() {
        synchronized (requestLock) {
            // Only RUNNING children are paused, so a finished child keeps its SUCCESS or FAILED
            // state.
            if (primaryState == RequestState.RUNNING) {
                primaryState = RequestState.PAUSED;
                primaryRequest.pause();
            }

            if (alternateState == RequestState.RUNNING) {
                alternateState = RequestState.PAUSED;
                alternateRequest.pause();
            }

        }
    }

    @Override
    public final void clear() {
        synchronized (requestLock) {
            // The primary is always cleared. The alternate is cleared only if it left CLEARED, so
            // an alternate that never started is not cleared again.
            primaryState = RequestState.CLEARED;
            primaryRequest.clear();
            if (alternateState != RequestState.CLEARED) {
                alternateState = RequestState.CLEARED;
                alternateRequest.clear();
            }

        }
    }

    @Override
    public final boolean isEquivalentTo(Request other) {
        // Runs without the lock. Two pairs match when both children match pairwise, and no other
        // Request type matches.
        if (other instanceof RequestCoordinatorPair) {
            RequestCoordinatorPair otherPair = (RequestCoordinatorPair) other;
            return primaryRequest.isEquivalentTo(otherPair.primaryRequest)
                    && alternateRequest.isEquivalentTo(otherPair.alternateRequest);
        }

        return false;
    }
}
