package app.ui.common;

/**
 * Receives the dialog outcome paired with the DialogError being reported.
 */
public interface ErrorCallback {

    /**
     * Called when a user interacts with a dialog
     *
     * @param result Representing the result of user interaction
     */
    void onError(DialogResult result, DialogError dialogError);
}
