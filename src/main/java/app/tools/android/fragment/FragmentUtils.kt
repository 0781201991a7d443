package app.tools.android.fragment

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation helpers shared by the screens.
 */
object FragmentUtils {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController =
        NavHostFragment.findNavController(fragment)

    /** Leaves the screen: pops it off the navigation back stack. */
    @JvmStatic
    fun closeFragment(fragment: Fragment) {
        findNavController(fragment).popBackStack()
    }

    /**
     * Reads only the bounds of the picked image; one smaller than the cropper's 480x640 frame, or
     * one that cannot be read, is not eligible.
     */
    @JvmStatic
    fun isImageEligible(fragment: Fragment, uri: Uri?): Boolean {
        if (uri == null) return false
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        fragment.requireContext().contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
        return options.outWidth >= 480 && options.outHeight >= 640
    }
}
