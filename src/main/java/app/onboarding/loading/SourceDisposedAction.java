/*
 * RxJava Action that logs a disposal message with the source name and reports the upstream as not
 * loading to the owner's loadingProvider. After it runs, the upstream no longer counts as an
 * active loader.
 */
package app.onboarding.loading;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import timber.log.Timber;

public final class SourceDisposedAction implements Action {
    public final LoadingTransformer owner;

    public final Observable upstream;

    @Override
    public final void run() {
        LoadingTransformer transformer = this.owner;
        String message = "Source disposed / " + transformer.sourceName;
        Object[] args = new Object[0];
        Timber.d(message, args);
        transformer.loadingProvider.updateLoading(false, this.upstream, this.owner.sourceName);
    }

    public SourceDisposedAction(LoadingTransformer owner, Observable upstream) {
        this.owner = owner;
        this.upstream = upstream;
    }
}
