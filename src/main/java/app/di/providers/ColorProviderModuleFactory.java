/*
 * Supplies a ColorResolver by forwarding get() to the resolver provider it wraps. AppComponentImpl
 * wraps this factory in DoubleCheck, so the forward runs once and one resolver is shared.
 */
package app.di.providers;

import app.strings.impl.ColorResolver;

public final class ColorProviderModuleFactory implements javax.inject.Provider<ColorResolver> {
    public final ContextModule module;
    public final javax.inject.Provider<ColorResolver> provider;

    public ColorProviderModuleFactory(ContextModule contextModule, javax.inject.Provider<ColorResolver> provider) {
        this.module = contextModule;
        this.provider = provider;
    }

    @Override
    public ColorResolver get() {
        ColorResolver colorResolver = this.provider.get();
        return colorResolver;
    }
}
