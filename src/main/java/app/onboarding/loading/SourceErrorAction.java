/*
 * Consumer for upstream errors. It logs the error message, which prints as "null" when the
 * throwable has none. It then reports the upstream as not loading, so a failed source stops
 * counting toward visibility.
 */
package app.onboarding.loading;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class SourceErrorAction implements Consumer<Throwable> {
    public final LoadingTransformer owner;

    public final Observable upstream;

    @Override
    public final void accept(Throwable e) {
        LoadingTransformer transformer = this.owner;
        String message = "Source crashed " + e.getMessage() + " / " + transformer.sourceName;
        Object[] args = new Object[0];
        Timber.d(message, args);
        transformer.loadingProvider.updateLoading(false, this.upstream, this.owner.sourceName);
    }

    public SourceErrorAction(LoadingTransformer owner, Observable upstream) {
        this.owner = owner;
        this.upstream = upstream;
    }
}
