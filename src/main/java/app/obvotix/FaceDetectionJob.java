package app.obvotix;

import android.graphics.Bitmap;

import b.e.a.e.h.f.k4;
import b.e.a.e.h.f.k5;
import b.e.a.e.h.f.l5;
import b.e.a.e.h.f.m5;
import b.e.a.e.h.f.n4;
import b.e.a.e.h.f.o5;
import b.e.a.e.h.f.p4;
import b.e.a.e.h.f.r4;
import b.e.a.e.l.f0;
import b.e.a.e.l.k_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import k.a.y;

/**
 * Coroutine body that runs face detection on one bitmap and reports the result through the success
 * and failure listeners.
 */
@c.t.j.a.e_2(
    c = "com.fenberen.bestlook.screens.fragments.common.BasePhotoUploadCropperFragment$faceBitmapReady$1",
    f = "PhotoUploadCropperFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class FaceDetectionJob extends c.t.j.a.h_2 implements c.v.b.p_2 {
  public final ObvoTixFragment owner;
  public final Bitmap bitmap;

  public FaceDetectionJob(ObvoTixFragment owner, Bitmap bitmap, c.t.d<? super FaceDetectionJob> completion) {
    super(2, (c.t.d) completion);
    this.owner = owner;
    this.bitmap = bitmap;
  }

  @Override public final Object i(Object result) {
    b.i.c.a.o3(result);
    // A fragment without an activity skips detection entirely, so neither listener is ever
    // attached.
    if (this.owner.getActivity() != null) {
      ObvoTixFragment fragment = this.owner;
      Bitmap sourceBitmap = this.bitmap;
      k5 faceDetector = fragment.faceDetector;
      // Scales to exactly 480x640 whatever the source aspect ratio, without filtering, so faces
      // may come out stretched.
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 480, 640, false);
      b.e.b.y.b.e.a image = new b.e.b.y.b.e.a(scaledBitmap);
      b.d.a.a.b_2.j(image, "FirebaseVisionImage can not be null");
      b.e.a.e.m.b_2 frame;
      // Builds the detector frame once, converting YV12 buffers to NV21 first.
      synchronized (image) {
        b.d.a.a.b_2.e(true, "Can't restrict to bitmap-only and NV21 byte buffer-only");
        if (image.d == null) {
          b.e.a.e.m.b_2 builder = new b.e.a.e.m.b_2(null);
          if (image.b_5 != null) {
            // Any format other than the two accepted ones throws here, before any data is read.
            if (image.c.d != 17) {
              if (image.c.d != 842094169) {
                throw new IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12");
              }
              ByteBuffer buffer = image.b_5;
              ((Buffer) buffer).rewind();
              // The whole buffer, from position 0 to limit, is copied before l5.b rewrites it. The
              // metadata is then relabelled as format 17 with the same size and rotation.
              int limit = buffer.limit();
              byte[] bytes = new byte[limit];
              buffer.get(bytes, 0, limit);
              image.b_5 = ByteBuffer.wrap(l5.b(bytes));
              b.d.a.a.b_2.d(true);
              int width = image.c.a;
              b.d.a.a.b_2.e(width > 0, "Image buffer width should be positive.");
              int height = image.c.b;
              b.d.a.a.b_2.e(height > 0, "Image buffer height should be positive.");
              int rotation = image.c.c;
              b.d.a.a.b_2.d(rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3);
              image.c = new b.e.b.y.b.e.b_2(width, height, rotation, 17, null);
            }
            ByteBuffer data = image.b_5;
            int width = image.c.a;
            int height = image.c.b;
            int format = image.c.d;
            int imageFormat;
            if (format != 17) {
              if (format != 842094169) {
                imageFormat = 0;
              } else {
                imageFormat = 842094169;
              }
            } else {
              imageFormat = 17;
            }
            if (data == null) {
              throw new IllegalArgumentException("Null image data supplied.");
            }
            // The buffer must hold at least one byte per pixel. For example, 480x640 needs a
            // capacity of at least 307200.
            if (data.capacity() < width * height) {
              throw new IllegalArgumentException("Invalid image data size.");
            }
            if (imageFormat != 16 && imageFormat != 17 && imageFormat != 842094169) {
              throw new IllegalArgumentException(new StringBuilder(37)
                  .append("Unsupported image format: ").append(imageFormat).toString());
            }
            builder.b = data;
            b.e.a.e.m.b_2.a metadata = builder.a;
            metadata.a = width;
            metadata.b = height;
            metadata.e = imageFormat;
            int rotation = image.c.c;
            int frameRotation;
            // Only rotations 0 to 3 are accepted, and they pass through unchanged. Any other value
            // throws IllegalArgumentException.
            if (rotation != 0) {
              if (rotation != 1) {
                if (rotation != 2) {
                  if (rotation != 3) {
                    throw new IllegalArgumentException(new StringBuilder(29)
                        .append("Invalid rotation: ").append(rotation).toString());
                  }
                  frameRotation = 3;
                } else {
                  frameRotation = 2;
                }
              } else {
                frameRotation = 1;
              }
            } else {
              frameRotation = 0;
            }
            builder.a.d = frameRotation;
          } else {
            // In the bitmap path, width and height come from the bitmap itself and no format is
            // set.
            Bitmap imageBitmap = image.c();
            int width = imageBitmap.getWidth();
            int height = imageBitmap.getHeight();
            builder.c = imageBitmap;
            b.e.a.e.m.b_2.a metadata = builder.a;
            metadata.a = width;
            metadata.b = height;
          }

          long timestamp = image.f;
          builder.a.c = timestamp;
          // A frame needs either buffer data or a bitmap. Having neither throws
          // IllegalStateException.
          if (builder.b == null && builder.c == null) {
            throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
          }

          image.d = builder;
        }

        frame = image.d;
      }

      b.e.a.e.m.b_2.a frameMetadata = frame.a;
      b.e.a.e.l.i_2 task;
      // Frames narrower or shorter than 32 pixels are never sent to the detector. They produce an
      // already-failed task, which reaches the failure listener.
      if (frameMetadata.a >= 32 && frameMetadata.b >= 32) {
        p4 taskManager = faceDetector.g;
        k4 operation = faceDetector.f;
        m5 input = new m5(image, frame);
        // The task is registered and submitted under the task manager's lock, so concurrent
        // submissions do not interleave.
        synchronized (taskManager) {
          b.d.a.a.b_2.j(operation, "Operation can not be null");
          b.d.a.a.b_2.j(input, "Input can not be null");
          p4.a.b("MLTaskManager", "Execute task");
          o5 mlTask = (o5) operation;
          taskManager.c.a(mlTask);
          task = n4.b().a(new r4(taskManager, mlTask, operation, input));
        }
      } else {
        task = b.d.a.a.b_2.F(new b.e.b.y.a.a("Image width and height should be at least 32!", 3));
      }

      FaceDetectionSuccessListener successListener = new FaceDetectionSuccessListener(fragment);
      f0 taskResult = (f0) task;
      Executor executor = k_2.a;
      // Both listeners run on the same executor. Exactly one of them fires for a given task.
      taskResult.d(executor, successListener);
      taskResult.c(executor, new FaceDetectionFailureListener(fragment));
    }

    return c.q_2.a;
  }

  // Creates a fresh job bound to the given completion, reusing the same owner and bitmap.
  @Override public final c.t.d<c.q_2> b(Object value, c.t.d<?> completion) {
    return (c.t.d<c.q_2>) (c.t.d) new FaceDetectionJob(owner, bitmap, (c.t.d) completion);
  }

  // Runs the body directly on a new job and always returns unit.
  @Override public Object g(Object scope, Object completion) {
    y coroutineScope = (y) scope;
    c.t.d continuation = (c.t.d) completion;
    FaceDetectionJob job = new FaceDetectionJob(owner, bitmap, continuation);
    c.q_2 unit = c.q_2.a;
    job.i(unit);
    return unit;
  }
}
