/*
 * Navigation event from the processing step: a direction and an error message, both required to be
 * non-null, with equality on both. There is no bitmask here; the no-argument form alone gives NONE
 * with an empty message.
 */
package app.model.events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public final class ProcessingNavigation extends Navigation implements Serializable {

  public ProcessingNavigation() {
    this(ProcessingDirection.NONE, "");
  }

  public ProcessingNavigation(ProcessingDirection direction, String errorMessage) {
    super();
    Intrinsics.checkNotNullParameter(direction, "direction");
    // No default applies in this constructor, so passing null for either argument throws at once.
    Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    this.direction = direction;
    this.errorMessage = errorMessage;
  }

  public enum ProcessingDirection {
    NONE,
    ERROR_SAME_PHOTO,
    ERROR,
    BACK,
    CONTINUE;
  }

  public final ProcessingDirection direction;
  public final String errorMessage;

  @Override
  public boolean isBack() {
    return direction == ProcessingDirection.BACK;
  }

  @Override
  public String describe() {
    // Yields text such as "ProcessingNavigation.ERROR " followed by the message, or followed by
    // nothing when the message is empty.
    return Reflection.getOrCreateKotlinClass(ProcessingNavigation.class).getSimpleName() + "." + direction.name() + " " + errorMessage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProcessingNavigation)) return false;

    ProcessingNavigation that = (ProcessingNavigation) o;

    if (direction != that.direction) return false;
    if (!Intrinsics.areEqual(errorMessage, that.errorMessage)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = direction.hashCode();
    // Both fields pass the constructor's null checks, so neither hashCode call can meet null.
    result = 31 * result + errorMessage.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ProcessingNavigation(direction=" + direction + ", errorMessage=" + errorMessage + ')';
  }
}
