/*
 * Navigation event from onboarding: a direction and a payload that is never null. The only
 * constructor is the bitmask form, so callers choose the defaults through its bits. BACK is the
 * one direction reported as back.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class OnboardingNavigation extends Navigation implements Serializable {
  public final Direction direction;
  public final String payload;

  public OnboardingNavigation(Direction direction, String payload, int i) {
    // i = 1 gives NONE whatever direction was passed; i = 2 keeps the direction and gives an empty
    // payload; i = 3 does both.
    direction = (i & 1) != 0 ? Direction.NONE : direction;
    payload = ((i & 2) != 0) ? "" : payload;
    Intrinsics.checkNotNullParameter(direction, "direction");
    Intrinsics.checkNotNullParameter(payload, "payload");
    this.direction = direction;
    this.payload = payload;
  }

  public enum Direction {
    NONE,
    BACK,
    CONTINUE
  }

  @Override
  public boolean isBack() {
    return direction == Direction.BACK;
  }

  @Override
  public String describe() {
    // Yields text such as "OnboardingNavigation.CONTINUE " followed by the payload.
    return Reflection.getOrCreateKotlinClass(OnboardingNavigation.class).getSimpleName() + "." + direction.name() + " " + payload;
  }
}
