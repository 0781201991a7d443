/*
 * Supplies a StringResolverImpl by forwarding get() to the resolver provider it wraps. Because
 * AppComponentImpl caches this factory with DoubleCheck, the forward runs once and every
 * OnboardingStrings reads one resolver.
 */
package app.di.providers;

import app.strings.impl.StringResolverImpl;

public final class StringProviderModuleFactory implements javax.inject.Provider<StringResolverImpl> {
    public final ContextModule module;
    public final javax.inject.Provider<StringResolverImpl> provider;

    public StringProviderModuleFactory(ContextModule contextModule, javax.inject.Provider<StringResolverImpl> provider) {
        this.module = contextModule;
        this.provider = provider;
    }

    @Override
    public StringResolverImpl get() {
        StringResolverImpl stringResolver = this.provider.get();
        return stringResolver;
    }
}
