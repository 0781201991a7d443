package app.ui.common;

/**
 * Outcome of a user's interaction with a dialog, passed to callbacks.
 */
public enum DialogResult {
    /**
     * The primary action.
     */
    PRIMARY,

    /**
     * User cancelled the dialog.
     */
    CANCELLED
}
