/*
 * RxJava Action that logs the source name and reports the upstream as not loading to the owner's
 * loadingProvider. This removes the upstream from the active set, if it is there, and re-emits the
 * loading state.
 */
package app.onboarding.loading;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import timber.log.Timber;

public final class SourceCompletedAction implements Action {
    public final LoadingTransformer owner;

    public final Observable upstream;

    @Override
    public final void run() {
        LoadingTransformer transformer = this.owner;
        String message = "Source completed / " + transformer.sourceName;
        Object[] args = new Object[0];
        Timber.d(message, args);
        transformer.loadingProvider.updateLoading(false, this.upstream, this.owner.sourceName);
    }

    public SourceCompletedAction(LoadingTransformer owner, Observable upstream) {
        this.owner = owner;
        this.upstream = upstream;
    }
}
