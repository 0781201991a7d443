/*
 * Navigation event from the photo screen: a direction and a payload that is never null. Only BACK
 * counts as back. The one-argument constructor fills the payload through the same bitmask scheme
 * the other events use.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class PhotoNavigation extends Navigation implements Serializable {
  public final PhotoDirection direction;
  public final String payload;

  public enum PhotoDirection {
    NONE,
    BACK,
    ADD_PHOTO,
    CONTINUE;
  }

  @Override
  public boolean isBack() {
    return direction == PhotoDirection.BACK;
  }

  /** Kotlin's default payload: only the direction is given. */
  public PhotoNavigation(PhotoDirection direction) {
      // Passes mask 2, so the payload becomes "" and the given direction is kept.
      this(direction, null, 2);
  }

  public PhotoNavigation(PhotoDirection direction, String payload, int i) {
    super();
    direction = (i & 1) != 0 ? PhotoDirection.NONE : direction;
    // Defaults are applied before the null checks. A null direction therefore fails unless bit 0
    // is set, and then it becomes NONE.
    payload = ((i & 2) != 0) ? "" : payload;
    Intrinsics.checkNotNullParameter(direction, "direction");
    Intrinsics.checkNotNullParameter(payload, "payload");
    this.direction = direction;
    this.payload = payload;
  }

  @Override
  public String describe() {
    return Reflection.getOrCreateKotlinClass(PhotoNavigation.class).getSimpleName() + "." + direction.name() + " " + payload;
  }
}
