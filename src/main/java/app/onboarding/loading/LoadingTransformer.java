package app.onboarding.loading;

import com.fenberen.data.data.entity.service.entity.BaseState;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a state stream's loading to the tracker: each emitted state's loading flag, and the end
 * of loading when the stream errs, completes or is disposed.
 */
public final class LoadingTransformer<T extends BaseState> implements ObservableTransformer<T, T> {
    public final LoadingStateTracker loadingProvider;

    public final String sourceName;

    public LoadingTransformer(LoadingStateTracker loadingProvider, String sourceName) {
        Intrinsics.checkNotNullParameter(loadingProvider, "loadingProvider");
        Intrinsics.checkNotNullParameter(sourceName, "sourceName");
        this.loadingProvider = loadingProvider;
        this.sourceName = sourceName;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(new SourceSubscribedAction(this))
                .doOnNext(new SourceTriggeredAction(this, upstream))
                .doOnError(new SourceErrorAction(this, upstream))
                .doOnComplete(new SourceCompletedAction(this, upstream))
                .doOnDispose(new SourceDisposedAction(this, upstream));
    }
}
