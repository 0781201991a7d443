/*
 * Turns a successful face-detection result into a cropper state. If the view model says the result
 * is stale, the crop is captured again and nothing is shown. Otherwise each face's bounding box
 * becomes a RectF. The count of faces picks the state: none gives NO_FACE, more than one gives
 * MULTIPLE_FACES, and exactly one gives FACE_IS_SMALL or SINGLE_FACE_DETECTED depending on its
 * width. A null result list shows FAILED instead.
 */
package app.obvotix;

import android.graphics.Rect;
import android.graphics.RectF;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetectionSuccessListener implements OnSuccessListener<List<FirebaseVisionFace>> {
  public final ObvoTixFragment fragment;

  public FaceDetectionSuccessListener(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onSuccess(List<FirebaseVisionFace> detectedFaces) {
    ObvoTixFragment cropperFragment = this.fragment;
    // The image moved during detection: detect on the new crop instead.
    if (!cropperFragment.getViewModel().onDetectionFinished()) {
      cropperFragment.captureCroppedImage();
      return;
    }
    Iterable<FirebaseVisionFace> iterable = detectedFaces;
    ArrayList<RectF> faces;
    if (iterable == null) {
      faces = null;
    } else {
      // The list is sized to the detector's count, since every face adds exactly one rectangle.
      faces = new ArrayList<>(detectedFaces.size());
      for (FirebaseVisionFace face : iterable) {
        Rect boundingBox = face.getBoundingBox();
        faces.add(new RectF(boundingBox));
      }
      BasePhotoUploadCropperViewModel model = (BasePhotoUploadCropperViewModel) cropperFragment.getViewModel();
      BasePhotoUploadCropperViewModel.CropperState state = BasePhotoUploadCropperViewModel.CropperState.NO_FACE;
      if (!faces.isEmpty()) {
        if (faces.size() > 1) {
          state = BasePhotoUploadCropperViewModel.CropperState.MULTIPLE_FACES;
          model.showState(state);
        } else if (faces.size() == 1) {
          RectF firstFace = faces.get(0);
          // The single face counts as small when its width is below cropRect width times
          // shiftTolerance. For example, with a crop 400 wide and a tolerance of 0.5, the
          // threshold is 200: a face 150 wide gives FACE_IS_SMALL, and one 250 wide gives
          // SINGLE_FACE_DETECTED.
          model.showState(firstFace.width() < model.cropRect.width() * model.shiftTolerance ? BasePhotoUploadCropperViewModel.CropperState.FACE_IS_SMALL : BasePhotoUploadCropperViewModel.CropperState.SINGLE_FACE_DETECTED);
        } else {
          model.showState(state);
        }
      } else {
        model.showState(state);
      }
    }

    // faces is null only when the detector returned a null list, which bypasses the state
    // selection above.
    if (faces == null) {
      ((BasePhotoUploadCropperViewModel) cropperFragment.getViewModel()).showState(BasePhotoUploadCropperViewModel.CropperState.FAILED);
    }

  }
}
