package app.obvotix;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

/**
 * Any detection error, whatever its type, is shown as the FAILED state.
 */
public final class FaceDetectionFailureListener implements b.e.a.e.l.e_2 {
  public final ObvoTixFragment fragment;

  public FaceDetectionFailureListener(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void b(Exception e) {
    BasePhotoUploadCropperViewModel viewModel = (BasePhotoUploadCropperViewModel) this.fragment
        .getViewModel();
    BasePhotoUploadCropperViewModel.CropperState state = BasePhotoUploadCropperViewModel.CropperState.FAILED;
    viewModel.showState(state);
  }
}
