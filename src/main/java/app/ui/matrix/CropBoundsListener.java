/*
 * Receives a crop rectangle each time one is recomputed and published.
 */
package app.ui.matrix;

import android.graphics.RectF;

public interface CropBoundsListener {
    void onCropBoundsChanged(RectF bounds);
}
