package app.ui.matrix.loader;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A crop rect given against the displayed image rect, applied to the bitmap the image shows.
 */
public final class CropArea {
    public final Rect imageRect;
    public final Rect cropRect;

    public CropArea(Rect imageRect, Rect cropRect) {
        this.imageRect = imageRect;
        this.cropRect = cropRect;
    }

    /**
     * Scales the crop rect from the displayed size to the bitmap's size, e.g. a 500 px wide image
     * showing a 2000 px bitmap multiplies by 4. Throws IllegalArgumentException when the crop rect
     * reaches outside the image.
     */
    public Bitmap crop(Bitmap bitmap) {
        float scaleX = bitmap.getWidth() / (float) imageRect.width();
        float scaleY = bitmap.getHeight() / (float) imageRect.height();
        int left = Math.round((cropRect.left - imageRect.left) * scaleX);
        int top = Math.round((cropRect.top - imageRect.top) * scaleY);
        int right = Math.round((cropRect.right - imageRect.left) * scaleX);
        int bottom = Math.round((cropRect.bottom - imageRect.top) * scaleY);
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
