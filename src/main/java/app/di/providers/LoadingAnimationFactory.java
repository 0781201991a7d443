package app.di.providers;

import com.fenberen.data.data.entity.service.entity.GlobalLoadingAnimation;

/**
 * Builds a new value on every get(); the component wraps it so screens share one.
 */
public final class LoadingAnimationFactory implements j.a.a<i.b.a.i.b_2<GlobalLoadingAnimation>> {
    public final ContextModule module;

    public LoadingAnimationFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public i.b.a.i.b_2<GlobalLoadingAnimation> get() {
        i.b.a.i.b_2<GlobalLoadingAnimation> create = new i.b.a.i.b_2<>();
        return create;
    }
}
