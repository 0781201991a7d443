/*
 * Navigation event from the share screen: a direction and a message. Only the direction is
 * null-checked, so the message may be null. Only BACK counts as back.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class ShareNavigation extends Navigation implements Serializable {
  public final ShareDirection direction;
  public final String message;

  public ShareNavigation(ShareDirection direction, String message) {
    super();
    Intrinsics.checkNotNullParameter(direction, "direction");
    this.direction = direction;
    // Stored as given, including null.
    this.message = message;
  }

  public enum ShareDirection {
    NONE,
    BACK,
    SHARE;
  }

  @Override
  public boolean isBack() {
    return direction == ShareDirection.BACK;
  }

  /**
   * Stores the given message; bit 0 of i swaps the direction for NONE.
   */
  public ShareNavigation(ShareDirection direction, String message, int i) {
    super();
    // Only bit 0 is read: i = 1 gives NONE, and other bits change nothing. The message is never
    // defaulted.
    direction = (i & 1) != 0 ? ShareDirection.NONE : direction;
    Intrinsics.checkNotNullParameter(direction, "direction");
    this.direction = direction;
    this.message = message;
  }

  @Override
  public String describe() {
    // A null message is written as the text "null" by string concatenation.
    return Reflection.getOrCreateKotlinClass(ShareNavigation.class).getSimpleName() + "." + direction.name() + " " + message;
  }
}
