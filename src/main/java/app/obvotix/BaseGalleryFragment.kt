/*
 * Routes activity results by request code: a code that galleryRequestDelegate recognises is
 * handled here, where only a successful result with a non-null data URI that passes isValidUri
 * gets through the checks, and any other code goes to the superclass.
 */
package app.obvotix

import android.app.Activity
import android.content.Intent
import app.model.events.Navigation
import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel
import common.extensions.isValidUri

abstract class BaseGalleryFragment<T : BaseViewModel<out Navigation>> : SimpleViewModelFragment<T>() {

    /**
     * Must be assigned before the first activity result arrives, since onActivityResult reads it
     * unconditionally and an unset lateinit throws.
     */
    lateinit var galleryRequestDelegate: GalleryRequestDelegate

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (galleryRequestDelegate.matchesRequestCode(requestCode, 0)) {
            val file = intent?.data

            if (resultCode == Activity.RESULT_OK && file != null && file.isValidUri()) {
                // the picked file is only validated here
            }

        } else {
            // Codes the delegate does not claim reach the parent, so other result handlers on this
            // screen keep working.
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }
}
