/*
 * Receives the image's rectangle each time it changes.
 */
package app.ui.matrix;

import android.graphics.RectF;

public interface ImageRectListener {
    void onImageRectChanged(RectF imageRect);
}
