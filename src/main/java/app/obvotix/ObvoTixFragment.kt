package app.obvotix

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import app.ui.databinding.BasePhotoUploadCropperBinding as FragmentPhotoUploadCropperBinding
import com.fenberen.cropper.CropView
import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel
import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel.CropperState.SEND_FAILED
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Crops the photo at photoUri, runs face detection while the image is moved, and saves a 960x1280
 * JPEG when Done is pressed.
 */
open class ObvoTixFragment : BaseGalleryFragment<BasePhotoUploadCropperViewModel>() {
  private val detectorOptions = FirebaseVisionFaceDetectorOptions.Builder()
    .setPerformanceMode(FirebaseVisionFaceDetectorOptions.FAST)
    .setLandmarkMode(FirebaseVisionFaceDetectorOptions.NO_LANDMARKS)
    .setContourMode(FirebaseVisionFaceDetectorOptions.NO_CONTOURS)
    .setMinFaceSize(0.15f)
    .build()
  val faceDetector = FirebaseVision.getInstance().getVisionFaceDetector(detectorOptions)
  private val disposables = CompositeDisposable()
  private val picturesDir: File? by lazy {
    activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
  }
  /**
   * Created once per fragment, so every send overwrites the same file. If picturesDir is null, the
   * system temp directory is used.
   */
  private val tempFile: File by lazy {
    File.createTempFile("tmp_profile_crop", ".jpeg", picturesDir)
  }
  lateinit var photoUri: Uri

  // Throws when the view is not available, like a direct view lookup
  private val cropView: CropView
    get() = view?.findViewById<CropView>(R.id.cropView)!!

  fun captureCroppedImage() {
    try {
      // captureInProgress is cleared only when capturedImage emits, so moves are ignored
      // until the previous capture has been processed.
      if (viewModel.isReady && !viewModel.captureInProgress) {
        val croppedBitmap = cropView.getCroppedBitmap()
        if (croppedBitmap != null) {
          viewModel.onBitmapCaptured(croppedBitmap)
        }
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  fun sendCroppedImage() {
    lifecycleScope.launch {
      try {
        val croppedBitmap = cropView.getCroppedBitmap()
        if (croppedBitmap != null) {
          viewModel.progressVisibility.set(0)
          // The bitmap is read from the view on the main thread. Only scaling and file writing run
          // on IO.
          withContext(Dispatchers.IO) {
            try {
              // The output is always exactly 960x1280. A crop that is not 3:4 gets stretched, for
              // example 1000x1000 becomes 960x1280.
              val scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, 960, 1280, true)
              // use closes the stream before the exists check and before the path is handed on.
              FileOutputStream(tempFile).use { stream ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
              }
              if (tempFile.exists()) {
                viewModel.saveUriAndGoBack(tempFile.absolutePath)
              }
            } catch (e: FileNotFoundException) {
              viewModel.showState(SEND_FAILED)
            } catch (e: IllegalArgumentException) {
              viewModel.showState(SEND_FAILED)
            }
          }
        } else {
          viewModel.showState(SEND_FAILED)
        }
      } catch (e: Exception) {
        Timber.e(e)
        viewModel.showState(SEND_FAILED)
      }
    }
  }

  override fun onContentReady() {
    onPrepare()
    // photoUri must be set before the view is created, or the lateinit read throws.
    cropView.setImageUri(photoUri)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentPhotoUploadCropperBinding.inflate(inflater, container, false)
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    val d1 = viewModel.capturedImage
      .subscribeOn(Schedulers.computation())
      .map {
        // Cleared first, so the next move can capture even if detection is skipped.
        viewModel.captureInProgress = false
        // Can process the bitmap if the photo is not changed
        !viewModel.photoChanged to it
      }
      // The detection job is not tied to d1, so clearing disposables does not stop a detection
      // already running.
      .doOnNext(FaceBitmapConsumer(this))
      .subscribe({}, { Timber.e(it) })
    // GO_BACK leaves the screen and PERFORM_VALIDATION sends the crop. Events with a network issue
    // also show SEND_FAILED 4000 ms later.
    val d2 = observeNavigation(viewModel)
      .doOnNext(SendResultConsumer(this))
      .filter { it.hasNetworkIssue() }
      .delay(4000, TimeUnit.MILLISECONDS)
      .subscribe({ viewModel.showState(SEND_FAILED) }, { Timber.e(it) })
    // clear() keeps the composite reusable, so each onResume can add fresh subscriptions.
    disposables.addAll(d1, d2)
    cropView.setImageMoveListener {
      captureCroppedImage()
    }
  }

  open fun onPrepare() {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity as MainActivity).component.inject(this)
  }

  override fun onPause() {
    disposables.clear()
    // The listener is detached so moves while paused start no capture.
    cropView.setImageMoveListener(null)
    super.onPause()
  }

  companion object {
    const val COMPANION: Int = 0
  }
}
