package app.ui.matrix.overlay;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.ui.matrix.config.CropConfig;

/**
 * The rectangular crop frame: cropPaint clears the dimmed overlay inside the frame and borderPaint
 * strokes its edge. CropView recolours borderPaint to show the face check's status.
 */
public class Overlay {
    public final CropConfig config;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cropPaint = new Paint();
    /** The paint CropView colours: the border's. */
    public final Paint paint = borderPaint;
    public final Mask mask = new Mask();

    public Overlay(CropConfig config) {
        this.config = config;
        cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        reset();
    }

    /**
     * Takes the border colour and width from the config again, dropping any colour set since.
     */
    public void reset() {
        borderPaint.setColor(config.borderColor);
        borderPaint.setStrokeWidth(config.borderStrokeWidth);
    }

    /**
     * Shapes the cropped bitmap like the frame. The frame is a rectangle, so the cropped bitmap
     * already has its shape and is returned as it is.
     */
    public static class Mask {
        public Bitmap cropBitmap(Bitmap bitmap) {
            return bitmap;
        }
    }
}
