package app.obvotix;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs face detection on one bitmap and reports the result through the success
 * and failure listeners.
 */
public final class FaceDetectionJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final ObvoTixFragment owner;
  public final Bitmap bitmap;

  public FaceDetectionJob(ObvoTixFragment owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  // Runs the whole body at once; it never suspends, so it completes the coroutine with unit.
  @Override public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    // A fragment without an activity skips detection entirely, so neither listener is ever
    // attached.
    if (this.owner.getActivity() != null) {
      ObvoTixFragment fragment = this.owner;
      Bitmap sourceBitmap = this.bitmap;
      FirebaseVisionFaceDetector faceDetector = fragment.getFaceDetector();
      // Scales to exactly 480x640 whatever the source aspect ratio, without filtering, so faces
      // may come out stretched.
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 480, 640, false);
      Task<List<FirebaseVisionFace>> task = faceDetector.detectInImage(FirebaseVisionImage.fromBitmap(scaledBitmap));

      FaceDetectionSuccessListener successListener = new FaceDetectionSuccessListener(fragment);
      // Both listeners run on the main thread. Exactly one of them fires for a given task.
      task.addOnSuccessListener(successListener);
      task.addOnFailureListener(new FaceDetectionFailureListener(fragment));
    }

    return Unit.INSTANCE;
  }
}
