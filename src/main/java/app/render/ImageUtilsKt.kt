package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.fetch.Fetcher
import coil.size.PixelSize
import coil.size.ViewSizeResolver
import coil.util.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * A ViewTreeObserver that is no longer alive throws on use, so removal falls back to the view's
 * current observer.
 */
fun <T : View> ViewSizeResolver<T>.removePreDrawListener(treeObserver: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
    if (treeObserver.isAlive) {
        treeObserver.removeOnPreDrawListener(listener)
    } else {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
fun Bitmap.getAllocationSize(): Int {
    // A recycled bitmap's size is refused with IllegalStateException.
    check(!isRecycled) { "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config" }

    return try {
        allocationByteCount
    } catch (e: Exception) {
        // Estimate from the pixel count and the bytes per pixel of the config.
        val bitmapConfig = config
        // Estimate: width × height × bytes per pixel. For example, 100×50 in RGB_565 gives 10,000
        // bytes. ARGB_8888 and unknown configs count 4.
        width * height * when {
            bitmapConfig == Bitmap.Config.ALPHA_8 -> 1
            bitmapConfig == Bitmap.Config.RGB_565 || bitmapConfig == Bitmap.Config.ARGB_4444 -> 2
            // RGBA_F16 exists only from API 26, so the SDK check comes first.
            Build.VERSION.SDK_INT >= 26 && bitmapConfig == Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
    }
}

/**
 * Returns null unless both sides resolve to a positive size. Height is not resolved once width
 * fails.
 */
fun <T : View> ViewSizeResolver<T>.computeSize(): PixelSize? {
    val lp = view.layoutParams
    // Missing layout params count as -1 (MATCH_PARENT), which resolves only from the measured
    // size.
    val paramWidth = lp?.width ?: -1
    val paramHeight = lp?.height ?: -1

    val maxWidth = view.width
    val maxHeight = view.height

    val paddingWidth = if (subtractPadding) {
        view.paddingLeft + view.paddingRight
    } else {
        0
    }
    val paddingHeight = if (subtractPadding) {
        view.paddingTop + view.paddingBottom
    } else {
        0
    }
    val width = resolveDimension(paramWidth, maxWidth, paddingWidth, true)
    if (width <= 0) return null
    val height = resolveDimension(paramHeight, maxHeight, paddingHeight, false)
    if (height <= 0) return null

    return PixelSize(width, height)
}

/**
 * Suspends until the lifecycle reaches STARTED. A newly added observer is replayed the events up
 * to the current state, so an already started lifecycle resumes at once.
 */
internal suspend fun awaitStarted(lifecycle: Lifecycle) {
    var lifecycleObserver: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }
            lifecycle.addObserver(lifecycleObserver!!)
        }
    } finally {
        // Removes the observer both after resuming and on cancellation.
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
    }
}

/**
 * Convert an sRGB channel to linear RGB.
 */
fun srgbToLinear(value: Float): Float {
    // Piecewise sRGB transfer curve, for example 0.5 sRGB gives about 0.214 linear.
    return if (value <= 0.04045f) value / 12.92f
    else ((value + 0.055f) / 1.055f).pow(2.4f)
}

/**
 *
 * Convert a linear RGB chanel to sRGB.
 */
fun linearToSrgb(value: Float): Float {
    // Inverse of srgbToLinear, for example 0.214 linear gives about 0.5.
    return if (value <= 0.0031308f) value * 12.92f
    else (value.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

/**
 * Blends the two colors based on the ratio. The color channels are interpolated in linear space,
 * the alpha channel directly.
 */
fun blendArgb(ratio: Float, argb1: Int, argb2: Int): Int {
    // Equal colors return unchanged, avoiding rounding drift from the round trip.
    if (argb1 == argb2) return argb1

    // Extract the ARGB components, convert the color channels to linear space, and then interpolate.
    val a1 = (argb1 shr 24 and 0xff) / 255f
    val r1 = srgbToLinear((argb1 shr 16 and 0xff) / 255f)
    val g1 = srgbToLinear((argb1 shr 8 and 0xff) / 255f)
    val b1 = srgbToLinear((argb1 and 0xff) / 255f)

    val a2 = (argb2 shr 24 and 0xff) / 255f
    val r2 = srgbToLinear((argb2 shr 16 and 0xff) / 255f)
    val g2 = srgbToLinear((argb2 shr 8 and 0xff) / 255f)
    val b2 = srgbToLinear((argb2 and 0xff) / 255f)

    // Ratio 0 gives argb1's channels and 1 gives argb2's. Black and white at 0.5 blend to about
    // 188 per channel, not 128, because the mix is done in linear space.
    val a = a1 + ratio * (a2 - a1)
    val r = r1 + ratio * (r2 - r1)
    val g = g1 + ratio * (g2 - g1)
    val b = b1 + ratio * (b2 - b1)

    // Convert the color channels back to sRGB and compress into an integer.
    return (a * 255f).roundToInt() shl 24 or
            ((linearToSrgb(r) * 255f).roundToInt() shl 16) or
            ((linearToSrgb(g) * 255f).roundToInt() shl 8) or
            (linearToSrgb(b) * 255f).roundToInt()
}

/**
 * Attempt to resolve a dimension from the view's layout parameters without triggering a layout pass.
 */
fun <T : View> ViewSizeResolver<T>.resolveDimension(
        paramSize: Int,
        maxSize: Int,
        padding: Int,
        isWidth: Boolean
): Int {
    // Precedence: exact layout size, then measured size, then screen size for WRAP_CONTENT, else
    // -1. For example, width 200 with padding 20 gives 180.
    return when {
        paramSize - padding > 0 -> paramSize - padding // The exact dimension.
        maxSize - padding > 0 -> maxSize - padding // The maximum size of the view.
        paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> {
            // WRAP_CONTENT is unbounded; fall back to the screen size.
            val displayMetrics = view.context.resources.displayMetrics
            if (isWidth) displayMetrics.widthPixels else displayMetrics.heightPixels
        }
        else -> -1
    }
}
fun Context.getDrawableOrThrow(@DrawableRes resId: Int): Drawable {
    // Throws IllegalStateException when the ID resolves to no drawable.
    return AppCompatResources.getDrawable(this, resId) ?: error("Invalid resource ID: $resId")
}

/**
 * A null config is treated as ARGB_8888.
 */
internal fun Bitmap.getConfigOrDefault() = config ?: Bitmap.Config.ARGB_8888

internal fun <T : Any> Fetcher<T>.supportsData(data: T): Boolean = true



/**
 * HARDWARE exists only from API 26.
 */
internal fun isHardwareConfig(config: Bitmap.Config) = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

/** Log [throwable] with error priority under [tag] if the logger's level allows it. */
internal fun Logger.logError(tag: String, throwable: Throwable) {
    // Android priorities rise from VERBOSE (2) to ERROR (6), so any logger level up to ERROR lets
    // errors through.
    if (level <= Log.ERROR) log(tag, Log.ERROR, null, throwable)
}

internal fun logVerbose(tag: String?, message: String) {
    // By default isLoggable passes only INFO and above, so verbose output needs the tag's level
    // lowered.
    if (Log.isLoggable(tag, Log.VERBOSE)) {
        Log.v(tag, message)
    }
}

internal fun logWarning(tag: String?, message: String) {
    if (Log.isLoggable(tag, Log.WARN)) {
        Log.w(tag, message)
    }
}
/**
 * Null and HARDWARE configs become ARGB_8888, so the result is never a hardware config.
 */
fun Bitmap.Config?.resolve() = if (this == null || isHardwareConfig(this)) Bitmap.Config.ARGB_8888 else this
