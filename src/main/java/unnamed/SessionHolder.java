/*
 * Holds a fixed Session and returns it; isActive always reports false, whatever the session is.
 */
package unnamed;

public final class SessionHolder implements SessionSource {
    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }

    @Override // unnamed.SessionSource
    public final Session getSession() {
        return this.session;
    }

    @Override // unnamed.SessionSource
    public final boolean isActive() {
        return false;
    }
}
