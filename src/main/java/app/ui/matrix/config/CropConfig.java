package app.ui.matrix.config;

import java.util.ArrayList;
import java.util.List;

import app.core.matrix.config.CropViewHost;
import app.ui.matrix.AspectRatio;
import app.ui.matrix.overlay.Overlay;

/**
 * Look and limits of the crop frame. CropView fills it in; CropView2 and its Overlay read it.
 */
public class CropConfig {
    public int borderColor;
    public int overlayColor;
    public int shadowColor;
    public int borderStrokeWidth;
    public int cornerStrokeWidth;
    /** Below this width or minCropHeight, CropView2 draws no crop frame. */
    public int minCropWidth;
    public int minCropHeight;
    /** Draws the frame; null draws none. */
    public Overlay overlay;
    /** UNSET makes the frame take the image's proportions. */
    public AspectRatio aspectRatio = AspectRatio.UNSET;
    /** Views that draw from this config. */
    public final List<CropViewHost> listeners = new ArrayList<>();

    // CropView sets these under its own names: minWidth, minHeight and shape.
    public int getMinWidth() {
        return minCropWidth;
    }

    public void setMinWidth(int minWidth) {
        minCropWidth = minWidth;
    }

    public int getMinHeight() {
        return minCropHeight;
    }

    public void setMinHeight(int minHeight) {
        minCropHeight = minHeight;
    }

    public Overlay getShape() {
        return overlay;
    }

    public void setShape(Overlay shape) {
        overlay = shape;
    }
}
