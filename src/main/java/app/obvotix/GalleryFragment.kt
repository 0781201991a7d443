/*
 * Keeps each activity result in the shared galleryRequestDelegate and handles it on the next
 * resume, where onGalleryResult runs before the stored request code, result code and intent are
 * cleared. Each resume also sets the window's soft input mode to pan or resize, depending on
 * adjustPan.
 */
package app.obvotix

import android.content.Intent
import android.view.WindowManager
import app.model.events.Navigation as NavigationDirection
import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel

abstract class GalleryFragment<T : BaseViewModel<out NavigationDirection>> : ViewModelFragment<T>() {
  lateinit var galleryRequestDelegate: GalleryRequestDelegate
  protected var adjustPan: Boolean = true

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    galleryRequestDelegate.lastRequestCode = requestCode
    galleryRequestDelegate.resultCode = resultCode
    galleryRequestDelegate.pendingIntent = data
  }

  override fun onResume() {
    super.onResume()
    if (adjustPan) {
      activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    } else {
      activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    // A non-null result code marks a stored result, and clearing it afterwards stops later resumes
    // from calling onGalleryResult again.
    if (galleryRequestDelegate.resultCode != null) {
      onGalleryResult()
      galleryRequestDelegate.lastRequestCode = null
      galleryRequestDelegate.resultCode = null
      galleryRequestDelegate.pendingIntent = null
    }
  }

  open fun onGalleryResult() {

  }
}
