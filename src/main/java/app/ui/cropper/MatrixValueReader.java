/*
 * Reads the horizontal scale of a Matrix through one reused nine-value buffer, so concurrent calls
 * on the same instance share that buffer.
 */
package app.ui.cropper;

import android.graphics.Matrix;

import kotlin.jvm.internal.Intrinsics;

public final class MatrixValueReader {
  public final float[] values = new float[9];

  public final float getScale(Matrix mat) {
    Intrinsics.checkNotNullParameter(mat, "mat");
    mat.getValues(values);
    return values[Matrix.MSCALE_X];
  }
}
