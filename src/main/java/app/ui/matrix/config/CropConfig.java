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
    /** Below this width or minHeight, CropView2 draws no crop frame. */
    public int minWidth;
    public int minHeight;
    /** Draws the frame; null draws none. */
    public Overlay shape;
    /** UNSET makes the frame take the image's proportions. */
    public AspectRatio aspectRatio = AspectRatio.UNSET;
    /** Views that draw from this config. */
    public final List<CropViewHost> listeners = new ArrayList<>();
}
