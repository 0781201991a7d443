/*
 * Reads the error extra first, so a broadcast carrying both extras reports only the error; an
 * error extra that is not a Throwable counts as absent.
 */
package app.ui.matrix.loader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Receives the "action_crop_completed" broadcast and hands its cropped uri, or its error, to the
 * callback.
 */
class CropCompletedReceiver : BroadcastReceiver() {

    /**
     * While null, results still arrive and are dropped; none is kept for a callback set later.
     */
    var callback: Callback? = null

    override fun onReceive(context: Context, intent: Intent) {
        val error = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
        if (error != null) {
            callback?.onCropError(error)
        } else {
            // With neither a Throwable error nor a uri extra, the broadcast is ignored.
            val uri = intent.getParcelableExtra<Uri>(EXTRA_URI) ?: return
            callback?.onCropCompleted(uri)
        }
    }

    interface Callback {
        fun onCropCompleted(croppedUri: Uri)

        fun onCropError(e: Throwable)
    }

    companion object {
        const val EXTRA_URI = "extra_uri"
        const val EXTRA_ERROR = "extra_error"
    }
}
