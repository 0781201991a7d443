package app.di.providers;

import app.strings.impl.StringResolverImpl;

/**
 * Forwards to the inner string resolver provider; the module field is never read.
 */
public final class StringProviderModuleFactory implements j.a.a<StringResolverImpl> {
    public final ContextModule module;
    public final j.a.a<StringResolverImpl> provider;

    public StringProviderModuleFactory(ContextModule contextModule, j.a.a<StringResolverImpl> provider) {
        this.module = contextModule;
        this.provider = provider;
    }

    /**
     * Sharing depends on the wrapper that AppComponentImpl puts around this factory.
     */
    @Override
    public StringResolverImpl get() {
        StringResolverImpl stringResolver = this.provider.get();
        return stringResolver;
    }
}
