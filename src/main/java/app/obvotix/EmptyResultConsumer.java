/*
 * Shared, stateless RxJava consumer that accepts pairs and does nothing with their contents.
 */
package app.obvotix;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class EmptyResultConsumer implements Consumer<Pair> {
  public static final EmptyResultConsumer INSTANCE = new EmptyResultConsumer();

  @Override public final void accept(Pair pair) {
    int companion = ObvoTixFragment.COMPANION;
  }
}
