package app.ui.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Error kinds shown by dialogs; NONE means no error.
 */
public enum DialogError {
    /**
     * No network connection.
     */
    DIALOG_NO_NETWORK_CONNECTION,

    /**
     * Unable to connect to the server.
     */
    DIALOG_NO_SERVER,

    /**
     * Unknown network error.
     */
    DIALOG_UNKNOWN_NETWORK_ISSUE,

    /**
     * Processing error.
     */
    DIALOG_PROCESSING_ERROR,

    /**
     * No error
     */
    NONE,
    ;

    /**
     * Single empty companion; its marker argument is passed as null.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
