package app.obvotix;

import c.v.c.k_2;

/**
 * Invoking this returns unit and does nothing with target.
 */
public final class ComponentReleaseLambda extends k_2 implements c.v.b.a<c.q_2> {
  public final BaseGalleryFragment target;

  public ComponentReleaseLambda(BaseGalleryFragment target) {
    super(0);
    this.target = target;
  }

  @Override public c.q_2 b() {
    return c.q_2.a;
  }
}
