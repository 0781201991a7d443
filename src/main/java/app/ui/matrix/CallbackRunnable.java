/*
 * Runnable that calls refresh() on the MatrixImageView given at construction, so that refresh can
 * be handed to anything that accepts a Runnable.
 */
package app.ui.matrix;

public final class CallbackRunnable implements Runnable {

    public final MatrixImageView matrixImageView;

    public CallbackRunnable(MatrixImageView matrixImageView) {
        this.matrixImageView = matrixImageView;
    }

    @Override
    public final void run() {
        MatrixImageView view = this.matrixImageView;
        view.refresh();
    }
}
