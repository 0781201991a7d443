/*
 * Full-size view that dims everything and shows a centered crop rectangle. It registers itself in
 * the config's listeners so onConfigChanged can refresh its paint, overlay and scale. Its
 * rectangle comes from updateCropRect() whenever the image rectangle or the config changes. After
 * each recomputation a copy goes to the bounds listener and the view redraws. Nothing is drawn
 * until overlayDrawn is set.
 */
package app.ui.matrix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.ui.matrix.config.CropConfig;
import app.core.matrix.config.CropViewHost;
import app.ui.matrix.overlay.Overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

@SuppressLint("ViewConstructor")
public class CropView2 extends View implements CropViewHost, ImageRectListener {
    public final CropConfig config;
    public Paint paint;
    public Overlay overlay;
    /**
     * Fraction of the view's width or height that the crop spans along its sizing axis; reset to
     * 0.55 on every config change.
     */
    public float cropScale;
    public CropBoundsListener newBoundsListener;
    public RectF cropRect;
    public RectF imageRect;
    /**
     * Gates all drawing; setDrawOverlay also redraws, setDrawn does not.
     */
    public boolean overlayDrawn;

    public CropView2(Context context, CropConfig config) {
        super(context);
        this.config = config;
        this.cropRect = new RectF();
        this.paint = new Paint();
        this.imageRect = new RectF();
        // Without this registration, onConfigChanged is never called for this view.
        this.config.listeners.add(this);
        cropScale = 0.55f;
        this.overlay = config.overlay;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.overlayColor);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The dimming fill covers the whole view first, then the crop rectangle is painted over it
        // with the overlay's crop and border paints.
        if (overlayDrawn) {
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);

            float cropBoundsWidth = cropRect.width();
            float cropBoundsHeight = cropRect.height();
            // A rectangle below the configured minimum, including the empty one before
            // measurement, leaves only the dimmed background.
            if (cropBoundsWidth >= config.minCropWidth && cropBoundsHeight >= config.minCropHeight) {
                if (overlay != null) {
                    RectF cropBounds = cropRect;

                    Overlay overlay = this.overlay;

                    canvas.drawRect(cropBounds, overlay.cropPaint);
                    canvas.drawRect(cropBounds, overlay.borderPaint);
                }
            }
        }
    }

    @Override
    public void onConfigChanged() {
        paint.setColor(this.config.overlayColor);
        overlay = this.config.overlay;

        cropScale = 0.55f;

        Overlay overlay = this.overlay;
        if (overlay != null) {
            overlay.reset();
        }

        updateCropRect();
        // Listeners receive a copy, so changing it cannot alter cropRect.
        RectF rectF = new RectF(cropRect);
        CropBoundsListener cropBoundsListener = newBoundsListener;
        if (cropBoundsListener != null) {
            cropBoundsListener.onCropBoundsChanged(rectF);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so no touch reaches views behind this one.
        return true;
    }

    @Override
    public void onImageRectChanged(RectF imageRect) {
        this.imageRect.set(imageRect);
        updateCropRect();

        RectF rectF = new RectF(cropRect);
        CropBoundsListener cropBoundsListener = newBoundsListener;
        if (cropBoundsListener != null) {
            cropBoundsListener.onCropBoundsChanged(rectF);
        }

        invalidate();
    }

    // Centers a crop rect of the current aspect ratio in the view, unless the existing one already matches it
    public final void updateCropRect() {
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();

        // Before measurement the rectangle is left unchanged, so a call made too early has no
        // effect until a later change triggers it again.
        if (viewWidth == 0f || viewHeight == 0f) {
            return;
        }

        final AspectRatio aspectRatio = getAspectRatio();
        if (aspectRatio == null) {
            return;
        }

        // An existing rectangle within 0.001 of the target ratio is kept. So a new image or config
        // with the same ratio does not recenter it.
        if (cropRect.width() != 0f
            && cropRect.height() != 0f
            && Math.abs(cropRect.width() / cropRect.height() - aspectRatio.ratio())
            < 0.001) {
            return;
        }

        // cropWidth and cropHeight are half extents. For example, a 1000×1600 view with ratio 4:3
        // gives half width 1000·0.55·0.5 = 275 and half height 275/1.333 = 206.25, so the rect is
        // 525..775 wide and 593.75..1006.25 high. That is, it runs from 800 minus and plus 206.25
        // vertically, and from 225 to 775 horizontally.
        float centerX = viewWidth * 0.5f;
        float centerY = viewHeight * 0.5f;

        float cropHeight;
        float cropWidth;
        final int ratioWidth = aspectRatio.width;
        final int ratioHeight = aspectRatio.height;

        // Landscape ratios, and square ones in a portrait view, are sized by the view width
        final boolean widthIsFullDimension =
            (ratioHeight < ratioWidth || (ratioWidth == ratioHeight && viewWidth < viewHeight));

        if (widthIsFullDimension) {
            cropWidth = viewWidth * cropScale * 0.5f;
            cropHeight = cropWidth / aspectRatio.ratio();
        } else {
            cropHeight = viewHeight * cropScale * 0.5f;
            cropWidth = cropHeight * aspectRatio.ratio();
        }

        cropRect.set(
            centerX - cropWidth,
            centerY - cropHeight,
            centerX + cropWidth,
            centerY + cropHeight
        );
    }

    // Without a configured ratio the image's own proportions are used
    private final AspectRatio getAspectRatio() {
        final AspectRatio aspectRatio = config.aspectRatio;
        // Only the UNSET instance itself matches, because AspectRatio has no equals override; a
        // separately built (-1, -1) is used as a real ratio.
        if (Intrinsics.areEqual(aspectRatio, AspectRatio.UNSET)) {
            if (imageRect.width() == 0f || imageRect.height() == 0f) {
                return null;
            }
            // For example, an image rectangle of 1200.4×800.6 yields 1200:801.
            return new AspectRatio(
                MathKt.roundToInt(imageRect.width()),
                MathKt.roundToInt(imageRect.height())
            );
        }
        return aspectRatio;
    }

    public final void setNewBoundsListener(CropBoundsListener newBoundsListener) {
        this.newBoundsListener = newBoundsListener;
    }

    public final void setDrawOverlay(boolean overlayDrawn) {
        this.overlayDrawn = overlayDrawn;

        invalidate();
    }

    /**
     * Changes the flag without invalidate(), so the change only shows at the next redraw.
     */
    public final void setDrawn(boolean overlayDrawn) {
        this.overlayDrawn = overlayDrawn;
    }

    public final RectF getCropRectValue() {
        return new RectF(cropRect);
    }
}
