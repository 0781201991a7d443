/*
 * Handles a failed face-detection task on the cropper screen. If the view model reports that the
 * detection no longer applies, the crop is captured again. Otherwise the view model is switched to
 * the FAILED state.
 */
package app.obvotix;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;
import com.google.android.gms.tasks.OnFailureListener;

public final class FaceDetectionFailureListener implements OnFailureListener {
  public final ObvoTixFragment fragment;

  public FaceDetectionFailureListener(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onFailure(Exception e) {
    BasePhotoUploadCropperViewModel viewModel = (BasePhotoUploadCropperViewModel) this.fragment
        .getViewModel();
    // The image moved during detection: detect on the new crop instead.
    if (!viewModel.onDetectionFinished()) {
      this.fragment.captureCroppedImage();
      return;
    }
    // FAILED is only reached when onDetectionFinished() returned true, so a stale result never
    // overwrites the state of a newer detection.
    BasePhotoUploadCropperViewModel.CropperState state = BasePhotoUploadCropperViewModel.CropperState.FAILED;
    viewModel.showState(state);
  }
}
