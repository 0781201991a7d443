/*
 * Forwards each value-animator update to the wrapped listener, after checking that the animation
 * passed in is not null.
 */
package app.ui.cropper;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorUpdateListenerWrapper implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator.AnimatorUpdateListener wrapped;

    public AnimatorUpdateListenerWrapper(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
      Intrinsics.checkNotNullParameter(animatorUpdateListener, "animatorUpdateListener");
      this.wrapped = animatorUpdateListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      wrapped.onAnimationUpdate(animation);
    }
  }
