/*
 * Turns a raw drag offset into a damped one. Within a per-side start distance from the border, the
 * offset passes through unchanged. Beyond it, the extra distance is eased with a decelerating
 * curve and capped. TensionBorder holds the start distance for each sign, floored at zero.
 * positiveTension is the raw extra distance the curve spans, and negativeTension is the most extra
 * output it adds, for both signs.
 */
package app.ui.cropper;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.util.math.FloatRanges;

import kotlin.jvm.internal.Intrinsics;

public final class OverscrollTension {
  public final Interpolator decelerator = new DecelerateInterpolator(2f);

  public float negativeTension;
  public float positiveTension;
  public TensionBorder negativeBorder;
  public TensionBorder positiveBorder;
  public float dragStart;
  public float dragOffset;

  public final float getTension(float offset, TensionBorder tensionBorder) {
    float abs = Math.abs(offset);
    // Zero counts as positive, so an offset of 0 uses positiveTensionStart.
    float direction = offset >= 0f ? 1f : -1f;
    boolean positive = direction == 1f;
    Intrinsics.checkNotNull(tensionBorder);
    float tensionStart = positive ? tensionBorder.positiveTensionStart : tensionBorder.negativeTensionStart;
    if (abs < tensionStart) {
      return offset;
    }
    abs -= tensionStart;
    float negativeValue = tensionStart + negativeTension;
    // When positiveTension is zero, this branch catches every offset past the start, so the
    // division below is never reached.
    if (abs >= positiveTension) {
      return negativeValue * direction;
    } else {
      // DecelerateInterpolator(2) maps x to 1 - (1 - x)^4. Example: start 10, positiveTension 100,
      // negativeTension 20, offset 60 gives extra 50, x 0.5, curve 0.9375, and a result of 10 +
      // 18.75 = 28.75. An offset of -150 returns -(start + 20), using the negative start.
      return (tensionStart + (decelerator.getInterpolation(abs / positiveTension) * negativeTension)) * direction;
    }
  }

  public static final class TensionBorder {
    public final float negativeTensionStart;
    public final float positiveTensionStart;

    public TensionBorder(float negativeTensionStart, float positiveTensionStart) {
      // Negative starts become 0, so a zero border damps from the first pixel.
      this.negativeTensionStart = FloatRanges.coerceAtLeast(negativeTensionStart, 0f);
      this.positiveTensionStart = FloatRanges.coerceAtLeast(positiveTensionStart, 0f);
    }

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("TensionBorder{");
      sb.append("negativeTensionStart=").append(negativeTensionStart);
      sb.append(", positiveTensionStart=").append(positiveTensionStart);
      sb.append('}');
      return sb.toString();
    }
  }
}
