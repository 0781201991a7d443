package app.onboarding.loading;

import com.fenberen.data.data.entity.service.entity.BaseState;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * Forwards each emitted state's isLoading flag to the owner's loadingProvider for this upstream. A
 * true value marks the upstream active and a false value removes it. The log shows both getLoading
 * and isLoading.
 */
public final class SourceTriggeredAction implements Consumer<BaseState> {
    public final LoadingTransformer owner;

    public final Observable upstream;

    @Override
    public final void accept(BaseState state) {
        LoadingTransformer transformer = this.owner;
        String message = "Source triggered " + state.getLoading() + " / " + state.isLoading() + " / " + transformer.sourceName;
        Object[] args = new Object[0];
        Timber.d(message, args);
        transformer.loadingProvider.updateLoading(state.isLoading(), this.upstream, this.owner.sourceName);
    }

    public SourceTriggeredAction(LoadingTransformer owner, Observable upstream) {
        this.owner = owner;
        this.upstream = upstream;
    }
}
