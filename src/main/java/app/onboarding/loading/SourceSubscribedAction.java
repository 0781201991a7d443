/*
 * Logs a subscription with the source name and ignores the Disposable. It does not change any
 * loading state; loading starts only when a state that reports isLoading arrives.
 */
package app.onboarding.loading;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class SourceSubscribedAction implements Consumer<Disposable> {
    public final LoadingTransformer owner;

    @Override
    public final void accept(Disposable disposable) {
        LoadingTransformer transformer = this.owner;
        String message = "Source subscribed / " + transformer.sourceName;
        Object[] args = new Object[0];
        Timber.d(message, args);
    }

    public SourceSubscribedAction(LoadingTransformer owner) {
        this.owner = owner;
    }
}
