package app.session;

import app.session.state.SessionState;

import androidx.lifecycle.LifecycleOwner;

/**
 * Handles session events.
 */
public interface SessionHandler {

    /**
     * Checks whether the supplied event may run for the given state.
     * @see SessionState
     */
    public boolean canResume(SessionState sessionStateType, String event);

    /**
     * Notifies about an event.
     *
     * @param lifecycle     Owner of the event
     * @param event         Event to be handled
     */
    public void notifyEvent(LifecycleOwner lifecycle, String event);
}
