package app.ui.common

import android.widget.ImageView
import coil.load

/**
 * Binding setter for an image given as a URL or a local file path, loaded with Coil.
 */
object ImageUrlBinding {

    @JvmStatic
    fun setImageUrl(imageView: ImageView, url: String?) {
        imageView.load(url)
    }
}
