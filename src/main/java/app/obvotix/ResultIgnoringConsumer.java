/*
 * Shared, stateless RxJava consumer whose accept takes a Navigation event and ignores it.
 */
package app.obvotix;

import app.model.events.Navigation;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultIgnoringConsumer implements Consumer<Navigation> {
  public static final ResultIgnoringConsumer INSTANCE = new ResultIgnoringConsumer();

  @Override public final void accept(Navigation navigation) {
  }
}
