/*
 * Routes a ready bitmap by a flag. The consumer receives a pair of a flag and a bitmap. When the
 * flag is true, it starts a FaceDetectionJob for that bitmap on the default background dispatcher.
 * Otherwise it asks the owning fragment to send the cropped image straight away, with no face
 * check.
 */
package app.obvotix;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FaceBitmapConsumer implements Consumer<Pair<Boolean, Bitmap>> {
  public final ObvoTixFragment fragment;

  public FaceBitmapConsumer(ObvoTixFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Unboxing pair.first throws NullPointerException if it is null.
   */
  @Override public final void accept(Pair<Boolean, Bitmap> pair) {
    ObvoTixFragment cropperFragment = this.fragment;
    int companion = ObvoTixFragment.COMPANION;
    boolean detectFaces = pair.getFirst();
    Bitmap bitmap = pair.getSecond();
    if (detectFaces) {
      // GlobalScope does not cancel this job when the fragment goes away, so FaceDetectionJob
      // checks getActivity() itself before it does any work.
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(),
          CoroutineStart.DEFAULT, new FaceDetectionJob(cropperFragment, bitmap, null));
    } else {
      cropperFragment.sendCroppedImage();
    }
  }
}
