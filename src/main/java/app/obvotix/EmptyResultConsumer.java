package app.obvotix;

/**
 * Accepts a pair and takes no action on it.
 */
public final class EmptyResultConsumer implements i.b.a.e.c_2<c.j_2> {
  public static final EmptyResultConsumer INSTANCE = new EmptyResultConsumer();

  @Override public final void a(c.j_2 pair) {
    int companion = ObvoTixFragment.COMPANION;
  }
}
