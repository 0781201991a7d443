/*
 * Kotlin zero-argument function that keeps a reference to a gallery fragment; invoking it changes
 * nothing and returns Unit.
 */
package app.obvotix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComponentReleaseLambda extends Lambda<Unit> implements Function0<Unit> {
  public final BaseGalleryFragment target;

  public ComponentReleaseLambda(BaseGalleryFragment target) {
    super(0);
    this.target = target;
  }

  @Override public Unit invoke() {
    return Unit.INSTANCE;
  }
}
