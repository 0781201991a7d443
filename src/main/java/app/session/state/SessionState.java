/*
 * Contract for a session state's activity, priority, retry count, reset and pending dialog error.
 */
package app.session.state;

import app.ui.common.DialogError;

public interface SessionState {

    boolean isActive();

    int getPriority();

    int getRetryCount();

    void reset();

    DialogError getError();
}
