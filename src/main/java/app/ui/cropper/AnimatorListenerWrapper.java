package app.ui.cropper;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each of the four animator callbacks, unchanged, to the wrapped listener. Before
 * forwarding, it checks that the animation argument is not null. The wrapper keeps no state of its
 * own beyond the wrapped reference.
 */
public final class AnimatorListenerWrapper implements Animator.AnimatorListener {
    public final Animator.AnimatorListener wrapped;

    public AnimatorListenerWrapper(Animator.AnimatorListener animatorListener) {
      Intrinsics.checkNotNullParameter(animatorListener, "animatorListener");
      this.wrapped = animatorListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      // The same check comes first in each callback. A null animation therefore throws here, and
      // the wrapped listener only ever receives a real animator.
      Intrinsics.checkNotNullParameter(animation, "animation");
      wrapped.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      wrapped.onAnimationStart(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      wrapped.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      wrapped.onAnimationRepeat(animation);
    }
  }
