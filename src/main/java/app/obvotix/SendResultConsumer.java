package app.obvotix;

import app.model.events.CropperNavigation;
import app.tools.android.fragment.FragmentUtils;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.FileNotFoundException;

/**
 * Acts on a cropper navigation event by its direction's ordinal.
 */
public final class SendResultConsumer implements Consumer<CropperNavigation> {
  public final ObvoTixFragment fragment;

  public SendResultConsumer(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void accept(CropperNavigation navigation) {
    ObvoTixFragment cropperFragment = this.fragment;
    int companion = ObvoTixFragment.COMPANION;
    BasePhotoUploadCropperViewModel.CropperState sendFailed = BasePhotoUploadCropperViewModel.CropperState.SEND_FAILED;
    // Matching on ordinal ties each branch to the enum's declaration order, so reordering
    // CropperDirection changes which branch runs. Any ordinal other than 1 or 3 does nothing.
    switch (navigation.direction.ordinal()) {
      case 1:
        FragmentUtils.closeFragment(cropperFragment);
        return;
      case 3:
        try {
          // Declares the checked exception so that it can be caught below.
          if (false) {
            throw (FileNotFoundException) null;
          }
          // Only these two exceptions, thrown while launching, are turned into SEND_FAILED. Any
          // other exception propagates. The send runs in the fragment's scope on the main thread.
          cropperFragment.sendCroppedImage();
          return;
        } catch (FileNotFoundException | IllegalArgumentException e) {
          ((BasePhotoUploadCropperViewModel) cropperFragment.getViewModel()).showState(sendFailed);
        }
    }
  }
}
