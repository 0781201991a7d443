/*
 * Reacts to cropper navigation events by closing the cropper fragment whenever its view model is
 * not visible. The event's own fields are not read, so every event gets the same check.
 */
package app.obvotix;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

import app.model.events.CropperNavigation;
import app.tools.android.fragment.FragmentUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReadyStateConsumer implements Consumer<CropperNavigation> {
  public final ObvoTixFragment fragment;

  public ReadyStateConsumer(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void accept(CropperNavigation navigation) {
    ObvoTixFragment cropperFragment = this.fragment;
    int companion = ObvoTixFragment.COMPANION;
    BasePhotoUploadCropperViewModel viewModel = (BasePhotoUploadCropperViewModel) cropperFragment.getViewModel();
    // If the view model is visible, the fragment stays open and the event has no effect.
    if (!((BasePhotoUploadCropperViewModel) cropperFragment.getViewModel()).isVisible) {
      FragmentUtils.closeFragment(cropperFragment);
    }

  }
}
