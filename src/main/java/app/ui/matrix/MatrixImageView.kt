package app.ui.matrix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.ui.cropper.AnimatorListenerWrapper
import app.ui.cropper.AnimatorUpdateListenerWrapper
import app.ui.cropper.MatrixEvaluator
import app.ui.cropper.MatrixValueReader
import app.ui.cropper.OverscrollTension
import app.ui.matrix.config.ImageTransform

/**
 * Shows the image under the crop frame and lets the user move and zoom it. After each gesture the
 * image settles back so that it covers the crop bounds, then the image-moved listener is called.
 */
@SuppressLint("ViewConstructor")
class MatrixImageView(context: Context, private val transform: ImageTransform) : ImageView(context), CropBoundsListener {

    /**
     * Scale and translation only, so MatrixEvaluator can animate it.
     */
    var currentMatrix = Matrix()
    val imageTransformGestureDetector = ImageTransformGestureDetector()

    private val scaleReader = MatrixValueReader()
    /** The image's rect in view coordinates under currentMatrix. */
    private val imageBounds = RectF()
    /** The crop rect the image must cover. */
    private val allowedBounds = RectF()
    private var imagePositionedListener: ImageRectListener? = null
    private var imageMovedListener: (() -> Unit)? = null
    /** The drawable that was given its initial place; another drawable is placed anew. */
    private var placedDrawable: Drawable? = null
    private var settleAnimator: ValueAnimator? = null

    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * A copy of the image's rect in view coordinates.
     */
    val imageRect: RectF
        get() {
            recalculate()
            return RectF(imageBounds)
        }

    /**
     * Maps the drawable's bounds through currentMatrix.
     */
    fun recalculate() {
        val image = drawable
        if (image == null) {
            imageBounds.setEmpty()
            return
        }
        imageBounds.set(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        currentMatrix.mapRect(imageBounds)
    }

    override fun onCropBoundsChanged(bounds: RectF) {
        allowedBounds.set(bounds)
        if (drawable != null) {
            post(CallbackRunnable(this))
        }
    }

    fun setImagePositionedListener(listener: ImageRectListener) {
        imagePositionedListener = listener
        if (drawable != null && placedDrawable === drawable) {
            notifyImagePositioned()
        }
    }

    fun setImageMovedListener(listener: (() -> Unit)?) {
        imageMovedListener = listener
    }

    /**
     * Called after measuring: a new drawable is centred and scaled (by default to fill the view),
     * then the listener gets the image's rect clipped to the view.
     */
    fun updateImageLayout() {
        val image = drawable ?: return
        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()
        if (viewWidth == 0f || viewHeight == 0f || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) {
            return
        }
        if (placedDrawable !== image) {
            placedDrawable = image
            val imageWidth = image.intrinsicWidth.toFloat()
            val imageHeight = image.intrinsicHeight.toFloat()
            val scale = if (transform.aspectRatio == ImageTransform.SCALE_UNSPECIFIED) {
                maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
            } else {
                transform.aspectRatio
            }
            settleAnimator?.cancel()
            currentMatrix.reset()
            currentMatrix.postScale(scale, scale)
            currentMatrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f)
            imageMatrix = currentMatrix
        }
        notifyImagePositioned()
    }

    private fun notifyImagePositioned() {
        recalculate()
        val visible = RectF(imageBounds)
        if (visible.intersect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())) {
            imagePositionedListener?.onImageRectChanged(visible)
        }
    }

    /**
     * Animates the image to the nearest place where it covers the crop bounds (scaling it up
     * first if it is too small), then calls the image-moved listener.
     */
    fun refresh() {
        val image = drawable ?: return
        if (allowedBounds.width() == 0f || allowedBounds.height() == 0f) {
            return
        }
        val end = Matrix(currentMatrix)
        val scale = scaleReader.getScale(currentMatrix)
        val minScale = coverScale(image)
        if (scale < minScale) {
            end.postScale(minScale / scale, minScale / scale, allowedBounds.centerX(), allowedBounds.centerY())
        }
        val endBounds = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        end.mapRect(endBounds)
        val dx = when {
            endBounds.left > allowedBounds.left -> allowedBounds.left - endBounds.left
            endBounds.right < allowedBounds.right -> allowedBounds.right - endBounds.right
            else -> 0f
        }
        val dy = when {
            endBounds.top > allowedBounds.top -> allowedBounds.top - endBounds.top
            endBounds.bottom < allowedBounds.bottom -> allowedBounds.bottom - endBounds.bottom
            else -> 0f
        }
        end.postTranslate(dx, dy)

        settleAnimator?.cancel()
        settleAnimator = ValueAnimator.ofObject(MatrixEvaluator(), Matrix(currentMatrix), end).apply {
            duration = SETTLE_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimatorUpdateListenerWrapper(MatrixAnimationListener(this@MatrixImageView)))
            addListener(AnimatorListenerWrapper(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    imageMovedListener?.invoke()
                }
            }))
            start()
        }
    }

    /**
     * The smallest scale at which the image covers the crop bounds.
     */
    private fun coverScale(image: Drawable): Float =
        maxOf(allowedBounds.width() / image.intrinsicWidth, allowedBounds.height() / image.intrinsicHeight)

    private fun applyMatrix() {
        imageMatrix = currentMatrix
        recalculate()
        invalidate()
    }

    /**
     * Turns touch events into moves (one finger) and zooms (two fingers).
     */
    inner class ImageTransformGestureDetector {
        val touchTracker = TouchTracker()
        private val scaleDetector = ScaleGestureDetector(context, ScaleListener())

        fun onTouchEvent(event: MotionEvent) {
            when (event.actionMasked) {
                // The down reaches touchTracker.onDown from CropView before this.
                MotionEvent.ACTION_DOWN -> return
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    refresh()
                    return
                }
            }
            scaleDetector.onTouchEvent(event)
            if (!scaleDetector.isInProgress) {
                touchTracker.onTouchEvent(event)
            }
        }
    }

    /**
     * Moves the image with one pointer. Past the crop bounds the move meets growing resistance
     * and stops OVERSCROLL_DP beyond them.
     */
    inner class TouchTracker {
        private val tension = OverscrollTension().apply {
            negativeTension = OVERSCROLL_DP * resources.displayMetrics.density
            positiveTension = 10 * negativeTension
        }
        private var borderX: OverscrollTension.TensionBorder? = null
        private var borderY: OverscrollTension.TensionBorder? = null
        private var downX = 0f
        private var downY = 0f
        private var appliedX = 0f
        private var appliedY = 0f
        private var pointerId = 0

        fun onDown(x: Float, y: Float, pointerId: Int) {
            settleAnimator?.cancel()
            recalculate()
            // How far the image may move left and right (up and down) before an edge enters the
            // crop bounds.
            borderX = OverscrollTension.TensionBorder(imageBounds.right - allowedBounds.right, allowedBounds.left - imageBounds.left)
            borderY = OverscrollTension.TensionBorder(imageBounds.bottom - allowedBounds.bottom, allowedBounds.top - imageBounds.top)
            downX = x
            downY = y
            appliedX = 0f
            appliedY = 0f
            this.pointerId = pointerId
        }

        fun onTouchEvent(event: MotionEvent) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val index = event.findPointerIndex(pointerId)
                    val offsetX = tension.getTension(event.getX(index) - downX, borderX)
                    val offsetY = tension.getTension(event.getY(index) - downY, borderY)
                    currentMatrix.postTranslate(offsetX - appliedX, offsetY - appliedY)
                    appliedX = offsetX
                    appliedY = offsetY
                    applyMatrix()
                }
                // A zoom may have moved the image, so the move starts again from a remaining
                // pointer.
                MotionEvent.ACTION_POINTER_UP -> {
                    val remaining = if (event.actionIndex == 0) 1 else 0
                    onDown(event.getX(remaining), event.getY(remaining), event.getPointerId(remaining))
                }
            }
        }
    }

    /**
     * Zooms around the fingers' focus, between the crop bounds' cover scale and MAX_ZOOM times it.
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val image = drawable ?: return false
            if (allowedBounds.width() == 0f || allowedBounds.height() == 0f) {
                return false
            }
            val scale = scaleReader.getScale(currentMatrix)
            val minScale = coverScale(image)
            val newScale = (scale * detector.scaleFactor).coerceIn(minScale, minScale * MAX_ZOOM)
            currentMatrix.postScale(newScale / scale, newScale / scale, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    }

    companion object {
        private const val SETTLE_DURATION_MS = 200L
        private const val OVERSCROLL_DP = 40f
        private const val MAX_ZOOM = 3f
    }
}
