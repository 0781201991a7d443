/*
 * Stacks a black-backed MatrixImageView under a CropView2 overlay and links the two both ways, so
 * the overlay reports new bounds to the image and the image reports its position to the overlay. A
 * bitmap is loaded from a Uri through LoadBitmapCommand at the view's size and loaded again when
 * the size changes. Touches go to the image's gesture detector, and getCroppedBitmap cuts the
 * overlay's region out of the shown bitmap. Attaching registers a lifecycle observer and a
 * broadcast receiver, and detaching removes both and clears this Uri's entries in the shared
 * loader.
 */
package com.fenberen.cropper

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ui.cropper.LoadBitmapCommand
import app.ui.matrix.CropView2
import app.ui.matrix.MatrixImageView
import app.ui.matrix.config.CropConfig
import app.ui.matrix.config.ImageTransform
import app.ui.matrix.loader.CropArea
import app.ui.matrix.loader.CropCompletedReceiver
import app.ui.matrix.loader.BitmapLoader as ImageLoader
import app.ui.matrix.overlay.Overlay
import com.fenberen.bestlook.R
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Displays an image and overlay and provides gesture handling.
 */
class CropView : FrameLayout, LifecycleObserver {

    private lateinit var imageView: MatrixImageView
    private lateinit var overlayView: CropView2
    private lateinit var gestureDetector: MatrixImageView.ImageTransformGestureDetector
    /**
     * Shared with the overlay, which draws from it, so setBorderColor only has to change the
     * shape's paint and redraw.
     */
    private var cropOptions: CropConfig
    internal var transform: ImageTransform
    private var cropCompletedReceiver: CropCompletedReceiver
    /**
     * Null until setImageUri runs, so onSizeChanged does nothing before an image is requested.
     */
    private var loadTask: LoadBitmapCommand? = null
    /**
     * Called after each loaded bitmap has been set on the image.
     */
    var imageLoadListener: (() -> Unit)? = null

    /**
     * Key for this view's listener and file entries in the shared loader, cleared in
     * onDetachedFromWindow.
     */
    internal var sourceUri: Uri? = null


    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        cropOptions = CropConfig().apply {
            this.borderColor = context.getColor(R.color.backgroundPrimaryOpacity70)
            this.overlayColor = context.getColor(R.color.backgroundPrimaryOpacity70)
            shadowColor = context.getColor(R.color.backgroundPrimaryInverseOpacity50)

            borderStrokeWidth = context.resources.getDimension(R.dimen.borderStrokeWidth).roundToInt()
            cornerStrokeWidth = context.resources.getDimension(R.dimen.CornerStrokeWidth).roundToInt()
            minWidth = context.resources.getDimension(R.dimen.minWidth).roundToInt()
            minHeight = context.resources.getDimension(R.dimen.minHeight).roundToInt()
            shape = Overlay(this)
        }

        transform = ImageTransform().apply { aspectRatio = -1f }

        cropCompletedReceiver = CropCompletedReceiver()
        imageView = MatrixImageView(getContext(), transform).apply { setBackgroundColor(Color.BLACK) }
        gestureDetector = imageView.imageTransformGestureDetector
        addView(imageView)

        overlayView = CropView2(getContext(), cropOptions)
        overlayView.setNewBoundsListener(imageView)
        imageView.setImagePositionedListener(overlayView)
        addView(overlayView)
        cropCompletedReceiver.callback = CropCompletedCallback()
    }

    /**
     * A task made before layout has width and height 0; when a size arrives, for example
     * 1080x1920, the same task gets it and loads again.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        loadTask?.width = w
        loadTask?.height = h;
        loadTask?.load(getContext())
    }

    /**
     * Runs only if the context was a LifecycleOwner at attach time, and it cancels the job of the
     * shared loader instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onViewStopped() {
        ImageLoader.instance.job.cancel()
    }

    fun setBorderColor(borderColor: Int) {
        cropOptions.shape?.paint?.color = borderColor
        overlayView.invalidate()
    }

    /**
     * Both rects are shifted by the image's top-left corner: with an image rect at (40,100) and an
     * overlay rect of (140,300,540,700), finalRect2 becomes (100,200,500,600).
     */
    fun getCroppedBitmap(): Bitmap? {
        val imageRect: RectF = imageView.imageRect
        val crop: RectF = imageView.imageRect

        val cropshape = overlayView.cropRectValue
        // Both rects are taken relative to the top-left corner of the displayed image
        val left = imageRect.left
        val top = imageRect.top
        val finalRect = Rect(
                (crop.left - left).roundToInt(),
                (crop.top - top).roundToInt(),
                (crop.right - left).roundToInt(),
                (crop.bottom - top).roundToInt())
        val finalRect2 = Rect(
                (cropshape.left - left).roundToInt(),
                (cropshape.top - top).roundToInt(),
                (cropshape.right - left).roundToInt(),
                (cropshape.bottom - top).roundToInt())

        val cropArea = CropArea(finalRect, finalRect2)
        val shape = cropOptions.shape
        val mask = shape?.mask

        // The shown drawable must be a BitmapDrawable, and this cast runs before the mask check.
        val drawable = imageView.drawable as BitmapDrawable
        // Without a shape or mask, nothing is cropped.
        if (mask == null) return null
        val bitmap = drawable.bitmap ?: throw NullPointerException("Failed to load bitmap")

        try {
            // The rects are cut out first, and the mask is then applied to that cut, and an
            // IllegalArgumentException from either step gives null.
            val croppedBitmap = cropArea.crop(bitmap)
            return mask.cropBitmap(croppedBitmap)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
            return null
        }
    }


    override fun invalidate() {
        imageView.invalidate()
        overlayView.invalidate()
    }

    /**
     * This has to pair with onDetachedFromWindow, which unregisters the same receiver and
     * observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        context.registerReceiver(cropCompletedReceiver, IntentFilter("action_crop_completed"))
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Under the loader's lock the key is kept but its listener is set to null, so a load still
        // running has no view to call back.
        sourceUri?.run {
            synchronized(ImageLoader.instance.lock) {
                if (ImageLoader.instance.listeners.containsKey(this)) {
                    Timber.d("listener for  $this loading unsubscribed")
                    ImageLoader.instance.listeners.put(this, null)
                }
            }


            // Drops this Uri's file entry and deletes the file if there was one.
            ImageLoader.instance.files.remove(sourceUri!!)?.delete()
        }

        context.unregisterReceiver(cropCompletedReceiver)
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    /**
     * The image is measured with the parent's specs, and the overlay is measured with the image's
     * measured size and state. The image layout is then updated, and this view takes the image's
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        imageView.measure(widthMeasureSpec, heightMeasureSpec)
        overlayView.measure(imageView.measuredWidthAndState, imageView.measuredHeightAndState)
        imageView.updateImageLayout()
        setMeasuredDimension(imageView.measuredWidthAndState, imageView.measuredHeightAndState)
    }


    fun setImage(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
        // The overlay starts drawing only once an image is set.
        overlayView.setDrawOverlay(true)
    }

    fun setImageMoveListener(function: (() -> Unit)?) {
        imageView.setImageMovedListener(function)
    }

    /**
     * A down event goes to the touch tracker with the first pointer's id and is not intercepted,
     * so children still get it. Any later event is intercepted and goes to onTouchEvent. If the
     * tracker throws IllegalArgumentException, the event is not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            val x = ev.x
            val y = ev.y

            if (ev.action == MotionEvent.ACTION_DOWN) {
                gestureDetector.touchTracker.onDown(x, y, ev.getPointerId(0))
                false
            } else {
                true
            }
        } catch (ex: IllegalArgumentException) {
            return false;
        }
    }

    /**
     * The detector sees every event before the FrameLayout's own handling, and an
     * IllegalArgumentException leaves the event unconsumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            gestureDetector.onTouchEvent(event)
            return super.onTouchEvent(event)
        } catch (ex: IllegalArgumentException) {
            return false;
        }
    }

    /**
     * A null Uri keeps the current image and task. The task takes the current width and height,
     * which onSizeChanged updates.
     */
    fun setImageUri(imageUri: Uri?) {
        if (imageUri != null) {
            this.sourceUri = imageUri
            loadTask = LoadBitmapCommand(imageUri, width, height, BitmapLoadCallback())
            loadTask?.load(context)
        }

    }

    /**
     * Sets the bitmap, which turns on the overlay, and then notifies imageLoadListener.
     */
    private inner class BitmapLoadCallback : ImageLoader.LoadListener {
        /**
         * Called when the image has been loaded.
         *
         * @param uri    The Uri of the loaded image.
         * @param bitmap The loaded Bitmap.
         */
        override fun onImageLoaded(uri: Uri?, bitmap: Bitmap) {
            setImage(bitmap)

            imageLoadListener?.invoke()
        }
    }

    internal inner class CropCompletedCallback : CropCompletedReceiver.Callback {

        /**
         * Called when the crop is completed.
         *
         * @param croppedUri The [Uri] of the cropped image.
         */
        override fun onCropCompleted(croppedUri: Uri) {

        }

        /**
         * Called when an error occurs in the cropping process.
         *
         * @param e The [Throwable] that caused the process to fail.
         */
        override fun onCropError(e: Throwable) {

        }

    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
