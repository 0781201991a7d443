package app.core.matrix.config;

/**
 * A view that redraws itself from a CropConfig and is told when that config changes.
 */
public interface CropViewHost {
    void onConfigChanged();
}
