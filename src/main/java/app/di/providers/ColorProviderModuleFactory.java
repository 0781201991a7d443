package app.di.providers;

import app.strings.impl.ColorResolver;

/**
 * Hands back the wrapped provider's value unchanged; the module is kept but not read.
 */
public final class ColorProviderModuleFactory implements j.a.a<ColorResolver> {
    public final ContextModule module;
    public final j.a.a<ColorResolver> provider;

    public ColorProviderModuleFactory(ContextModule contextModule, j.a.a<ColorResolver> provider) {
        this.module = contextModule;
        this.provider = provider;
    }

    /**
     * Whatever the inner provider returns, including a new instance per call, passes straight
     * through.
     */
    @Override
    public ColorResolver get() {
        ColorResolver colorResolver = this.provider.get();
        return colorResolver;
    }
}
