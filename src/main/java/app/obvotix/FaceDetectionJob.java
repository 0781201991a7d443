/*
 * Coroutine body that runs face detection on a cropped bitmap for the owning fragment. It only
 * runs while the fragment is attached to an activity. It scales the bitmap to a fixed size and
 * hands it to the fragment's Firebase face detector. It then attaches FaceDetectionSuccessListener
 * and FaceDetectionFailureListener, which report back through the fragment's view model. The body
 * returns Unit without waiting for the task, so the coroutine finishes before detection completes.
 * create and invoke each build a fresh job that carries the same fragment and bitmap.
 */
package app.obvotix;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.fenberen.bestlook.screens.fragments.common.BasePhotoUploadCropperFragment$faceBitmapReady$1",
    f = "PhotoUploadCropperFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class FaceDetectionJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final ObvoTixFragment owner;
  public final Bitmap bitmap;

  @SuppressWarnings("unchecked")
  public FaceDetectionJob(ObvoTixFragment owner, Bitmap bitmap, Continuation<? super FaceDetectionJob> completion) {
    // Arity 2 matches Function2: a CoroutineScope plus the Continuation.
    super(2, (Continuation<Object>) (Continuation) completion);
    this.owner = owner;
    this.bitmap = bitmap;
  }

  @Override public final Object invokeSuspend(Object result) {
    // Rethrows the exception if the coroutine was resumed with a failed Result, before any
    // detection starts.
    ResultKt.throwOnFailure(result);
    // When the fragment is detached, no task is started and neither listener fires, so the view
    // model gets no state for this bitmap.
    if (this.owner.getActivity() != null) {
      ObvoTixFragment fragment = this.owner;
      Bitmap sourceBitmap = this.bitmap;
      FirebaseVisionFaceDetector faceDetector = fragment.getFaceDetector();
      // The bitmap is always resized to 480x640, whatever its aspect ratio; for example, 1080x1080
      // is stretched vertically. Passing false selects nearest-neighbour sampling. The detector
      // works on this resized image.
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 480, 640, false);
      Task<List<FirebaseVisionFace>> task = faceDetector.detectInImage(FirebaseVisionImage.fromBitmap(scaledBitmap));

      FaceDetectionSuccessListener successListener = new FaceDetectionSuccessListener(fragment);
      // Both listeners run on the main thread. Exactly one of them fires for a given task.
      task.addOnSuccessListener(successListener);
      task.addOnFailureListener(new FaceDetectionFailureListener(fragment));
    }

    return Unit.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // The incoming value is ignored. The new job only needs the fragment, the bitmap and the
    // completion continuation.
    return (Continuation<Unit>) (Continuation) new FaceDetectionJob(owner, bitmap, (Continuation) completion);
  }

  @SuppressWarnings("unchecked")
  @Override public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    Continuation continuation = (Continuation) completion;
    // A new instance runs the body at once. The body never suspends, so the work is done by the
    // time Unit is returned here.
    FaceDetectionJob job = new FaceDetectionJob(owner, bitmap, continuation);
    Unit unit = Unit.INSTANCE;
    job.invokeSuspend(unit);
    return unit;
  }
}
