/*
 * Supplies a DrawableResolver by forwarding get() to the resolver provider it wraps. Because
 * AppComponentImpl caches this factory with DoubleCheck, the forward runs once and every screen
 * shares one resolver.
 */
package app.di.providers;

import app.strings.impl.DrawableResolver;

public final class DrawableProviderModuleFactory implements javax.inject.Provider<DrawableResolver> {
    public final ContextModule module;
    public final javax.inject.Provider<DrawableResolver> provider;

    public DrawableProviderModuleFactory(ContextModule contextModule, javax.inject.Provider<DrawableResolver> provider) {
        this.module = contextModule;
        this.provider = provider;
    }

    @Override
    public DrawableResolver get() {
        DrawableResolver drawableResolver = this.provider.get();
        return drawableResolver;
    }
}
