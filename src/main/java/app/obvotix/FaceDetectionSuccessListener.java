package app.obvotix;

import android.graphics.Rect;
import android.graphics.RectF;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the detected faces to a cropper state.
 */
public final class FaceDetectionSuccessListener implements b.e.a.e.l.f_2<List<b.e.b.y.b.f.a>> {
  public final ObvoTixFragment fragment;

  public FaceDetectionSuccessListener(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A null list gives FAILED, an empty list NO_FACE, and more than one face MULTIPLE_FACES.
   */
  @Override public final void a(List<b.e.b.y.b.f.a> detectedFaces) {
    ObvoTixFragment cropperFragment = this.fragment;
    Iterable<b.e.b.y.b.f.a> iterable = detectedFaces;
    ArrayList<RectF> faces;
    if (iterable == null) {
      faces = null;
    } else {
      faces = new ArrayList<>(b.i.c.a.H(iterable, 10));
      for (b.e.b.y.b.f.a face : iterable) {
        Rect boundingBox = face.a_4;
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
          // For example, a crop width of 400 and shiftTolerance 0.3 give a limit of 120, so a face
          // 100 wide gives FACE_IS_SMALL.
          model.showState(firstFace.width() < model.cropRect.width() * model.shiftTolerance ? BasePhotoUploadCropperViewModel.CropperState.FACE_IS_SMALL : BasePhotoUploadCropperViewModel.CropperState.SINGLE_FACE_DETECTED);
        } else {
          model.showState(state);
        }
      } else {
        model.showState(state);
      }
    }

    if (faces == null) {
      ((BasePhotoUploadCropperViewModel) cropperFragment.getViewModel()).showState(BasePhotoUploadCropperViewModel.CropperState.FAILED);
    }

  }
}
