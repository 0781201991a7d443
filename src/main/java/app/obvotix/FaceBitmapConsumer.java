package app.obvotix;

import android.graphics.Bitmap;

import k.a.g0;
import k.a.q0;

public final class FaceBitmapConsumer implements i.b.a.e.c_2<c.j_2> {
  public final ObvoTixFragment fragment;

  public FaceBitmapConsumer(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Unboxing pair.f throws NullPointerException if it is null.
   */
  @Override public final void a(c.j_2 pair) {
    ObvoTixFragment cropperFragment = this.fragment;
    int companion = ObvoTixFragment.COMPANION;
    boolean detectFaces = (Boolean) pair.f;
    Bitmap bitmap = (Bitmap) pair.g;
    // True runs face detection off the caller's thread. False sends the crop at once, with no
    // detection.
    if (detectFaces) {
      q0 scope = q0.f;
      g0 dispatchers = g0.a;
      c.a.a.a.v0.m.k1.c_2.a0(scope, g0.c,
          null, new FaceDetectionJob(cropperFragment, bitmap, null), 2, null);
    } else {
      cropperFragment.sendCroppedImage();
    }
  }
}
