package app.obvotix;

import app.model.events.CropperNavigation;

import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

import java.io.FileNotFoundException;

import k.a.g0;
import k.a.q0;

/**
 * Acts on a cropper navigation event by its direction's ordinal.
 */
public final class SendResultConsumer implements i.b.a.e.c_2<CropperNavigation> {
  public final ObvoTixFragment fragment;

  public SendResultConsumer(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void a(CropperNavigation navigation) {
    ObvoTixFragment cropperFragment = this.fragment;
    int companion = ObvoTixFragment.COMPANION;
    BasePhotoUploadCropperViewModel.CropperState sendFailed = BasePhotoUploadCropperViewModel.CropperState.SEND_FAILED;
    // Matching on ordinal ties each branch to the enum's declaration order, so reordering
    // CropperDirection changes which branch runs. Any ordinal other than 1 or 3 does nothing.
    switch (navigation.direction.ordinal()) {
      case 1:
        b.e.a.f.a.P(cropperFragment);
        return;
      case 3:
        try {
          // Declares the checked exception so that it can be caught below.
          if (false) {
            throw (FileNotFoundException) null;
          }
          q0 scope = q0.f;
          g0 dispatchers = g0.a;
          // Only these two exceptions, thrown while launching, are turned into SEND_FAILED. Any
          // other exception propagates.
          c.a.a.a.v0.m.k1.c_2.a0(scope, k.a.u1.l_2.c_4, null, new SendCroppedImageContinuation(cropperFragment, null), 2, null);
          return;
        } catch (FileNotFoundException | IllegalArgumentException e) {
          ((BasePhotoUploadCropperViewModel) cropperFragment.getViewModel()).showState(sendFailed);
        }
    }
  }
}
