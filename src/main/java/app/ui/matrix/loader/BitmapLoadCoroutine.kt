package app.ui.matrix.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.util.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * One load of the image at uri, launched on the main thread: reads and decodes on IO, sampled
 * down towards width x height, then gives the bitmap to the listener waiting for uri.
 */
class BitmapLoadCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val width: Int,
    private val height: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loader = BitmapLoader.INSTANCE
        val bitmap = try {
            withContext(Dispatchers.IO) { decode(localUri()) }
        } catch (e: IOException) {
            Logger.log("load of %s failed: %s", uri, e)
            null
        } catch (e: CancellationException) {
            // A cancelled load no longer counts as running, so a later request for uri starts anew.
            synchronized(loader.lock) { loader.listeners.remove(uri) }
            throw e
        }
        val listener = synchronized(loader.lock) { loader.listeners.remove(uri) }
        if (listener != null && bitmap != null) {
            listener.onImageLoaded(uri, bitmap)
        } else {
            // Nobody takes the image, so its local copy is not needed.
            synchronized(loader.lock) { loader.files.remove(uri) }?.delete()
        }
    }

    /**
     * A remote image is copied to the cache first and read from there.
     */
    private fun localUri(): Uri {
        if (uri.scheme != "http" && uri.scheme != "https") {
            return uri
        }
        val file = File.createTempFile("crop_source", null, context.cacheDir)
        URL(uri.toString()).openStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        synchronized(BitmapLoader.INSTANCE.lock) { BitmapLoader.INSTANCE.files[uri] = file }
        return Uri.fromFile(file)
    }

    private fun decode(source: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Halves while the result still covers width x height, e.g. 4000x3000 for 1000x700 gives 4.
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return resolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
