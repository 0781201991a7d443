package app.obvotix;

import app.model.events.Navigation;

/**
 * Accepts a navigation event and takes no action on it.
 */
public final class ResultIgnoringConsumer implements i.b.a.e.c_2<Navigation> {
  public static final ResultIgnoringConsumer INSTANCE = new ResultIgnoringConsumer();

  @Override public final void a(Navigation navigation) {
    int companion = PhotoUploadFragment.COMPANION;
  }
}
