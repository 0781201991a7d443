/*
 * Navigation event from the cropper screen that carries only a direction, with no payload. Two
 * events are equal when their directions match. The inherited isBack stays false for every
 * direction, GO_BACK included, and PERFORM_VALIDATION is the only direction allowed to repeat.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class CropperNavigation extends Navigation implements Serializable {

  public CropperNavigation() {
    // With no arguments the direction defaults to NONE.
    this(CropperDirection.NONE);
  }

  public CropperNavigation(CropperDirection direction) {
    super();
    Intrinsics.checkNotNullParameter(direction, "direction");
    this.direction = direction;
  }

  public final CropperDirection direction;

  /** Done may be tapped again after a failed send; going back twice would leave Upload too. */
  @Override
  public boolean directionCanRepeat() {
    return direction == CropperDirection.PERFORM_VALIDATION;
  }

  @Override
  public String describe() {
    // Yields text such as "CropperNavigation.PERFORM_VALIDATION". Unlike the other screens,
    // nothing follows the direction name.
    return Reflection.getOrCreateKotlinClass(CropperNavigation.class).getSimpleName() + "." + direction.name();
  }

  public enum CropperDirection {
    NONE,
    GO_BACK,
    CONTINUE,
    PERFORM_VALIDATION;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CropperNavigation)) return false;

    CropperNavigation that = (CropperNavigation) o;

    return direction == that.direction;
  }

  @Override
  public int hashCode() {
    return direction.hashCode();
  }

  @Override
  public String toString() {
    return "CropperNavigation(direction=" + direction + ')';
  }
}
