package app.ui.common;

/**
 * Receives the DialogResult once the user acts on a dialog.
 */
public interface  ResultCallback {

    /**
     * Called when a user interacts with a dialog
     *
     * @param result Representing the result of user interaction
     */
    void onResult(DialogResult result);
}
