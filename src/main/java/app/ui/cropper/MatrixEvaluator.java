/*
 * Animates between two Matrix values. Each endpoint is reduced to a translation and a single
 * scale, those values are interpolated linearly, and a matrix is rebuilt from them. The decomposed
 * endpoints are cached and recomputed only when the start or end object changes. Every call
 * returns the same resultMatrix instance, so a caller that needs to keep a frame must copy it.
 */
package app.ui.cropper;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import kotlin.jvm.internal.Intrinsics;

public final class MatrixEvaluator implements TypeEvaluator {
  public final Matrix resultMatrix = new Matrix();
  public final FloatEvaluator floatEvaluator = new FloatEvaluator();
  public Matrix startMatrix;
  public Matrix endMatrix;
  public float startX;
  public float startY;
  public float startScale;
  public float endX;
  public float endY;
  public float endScale;

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    Matrix startMatrix1 = (Matrix) startValue;
    Matrix endMatrix1 = (Matrix) endValue;
    Intrinsics.checkNotNullParameter(startMatrix1, "startValue");
    Intrinsics.checkNotNullParameter(endMatrix1, "endValue");
    // Compares references, not contents. An endpoint mutated in place but still the same object
    // keeps its old cached numbers.
    if (startMatrix != startMatrix1 || endMatrix != endMatrix1) {
      startMatrix = startMatrix1;
      endMatrix = endMatrix1;
      float[] buffer = new float[9];

      Intrinsics.checkNotNullParameter(startMatrix1, "mat");
      startMatrix1.getValues(buffer);
      // Only MSCALE_X is read as the scale. A separate Y scale, skew or rotation in either
      // endpoint does not reach the result.
      startX = buffer[Matrix.MTRANS_X];

      Intrinsics.checkNotNullParameter(startMatrix1, "mat");
      startMatrix1.getValues(buffer);
      startY = buffer[Matrix.MTRANS_Y];

      Intrinsics.checkNotNullParameter(startMatrix1, "mat");
      startMatrix1.getValues(buffer);
      startScale = buffer[Matrix.MSCALE_X];

      Intrinsics.checkNotNullParameter(endMatrix1, "mat");
      endMatrix1.getValues(buffer);
      endX = buffer[Matrix.MTRANS_X];

      Intrinsics.checkNotNullParameter(endMatrix1, "mat");
      endMatrix1.getValues(buffer);
      endY = buffer[Matrix.MTRANS_Y];

      Intrinsics.checkNotNullParameter(endMatrix1, "mat");
      endMatrix1.getValues(buffer);
      endScale = buffer[Matrix.MSCALE_X];
    }
    // FloatEvaluator computes start + fraction * (end - start). Example: scale 1 to 3 and
    // translation (0,0) to (100,40), at fraction 0.5, give scale 2 and translation (50,20).
    Float translationX = floatEvaluator.evaluate(fraction, startX, endX);
    Float translationY = floatEvaluator.evaluate(fraction, startY, endY);
    Float scale = floatEvaluator.evaluate(fraction, startScale, endScale);
    // Reset, then scale, then translate. Since postTranslate is applied after the scale, the
    // result's translation values equal the interpolated ones exactly.
    resultMatrix.reset();

    Intrinsics.checkNotNullExpressionValue(scale, "scale");
    resultMatrix.postScale(scale, scale);

    Intrinsics.checkNotNullExpressionValue(translationX, "translationX");
    Intrinsics.checkNotNullExpressionValue(translationY, "translationY");
    resultMatrix.postTranslate(translationX, translationY);

    return resultMatrix;
  }
}
