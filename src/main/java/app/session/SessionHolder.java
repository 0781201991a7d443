/*
 * Mutable container for the current SessionState; state is null until something assigns it.
 */
package app.session;

import app.session.state.SessionState;

public final class SessionHolder {
    public SessionState state;
}
