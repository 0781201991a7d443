/*
 * Shared, stateless RxJava predicate that passes a cropper navigation event only when its
 * direction is CONTINUE and drops every other direction.
 */
package app.obvotix;

import app.model.events.CropperNavigation;

import io.reactivex.rxjava3.functions.Predicate;

public final class ContinueStatusFilter implements Predicate<CropperNavigation> {
  public static final ContinueStatusFilter INSTANCE = new ContinueStatusFilter();

  @Override public final boolean test(CropperNavigation it) {
    int companion = ObvoTixFragment.COMPANION;
    return it.direction == CropperNavigation.CropperDirection.CONTINUE;
  }
}
