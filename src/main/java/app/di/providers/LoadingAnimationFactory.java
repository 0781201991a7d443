/*
 * Each get() creates a new PublishSubject for loading-animation events, which delivers only events
 * sent after subscribing. AppComponentImpl caches the first subject, so every LoadingStateTracker
 * shares it.
 */
package app.di.providers;

import com.fenberen.data.data.entity.service.entity.GlobalLoadingAnimation;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class LoadingAnimationFactory implements javax.inject.Provider<PublishSubject<GlobalLoadingAnimation>> {
    public final ContextModule module;

    public LoadingAnimationFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public PublishSubject<GlobalLoadingAnimation> get() {
        PublishSubject<GlobalLoadingAnimation> create = PublishSubject.create();
        return create;
    }
}
