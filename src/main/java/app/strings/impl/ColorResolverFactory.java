/*
 * Creates a new ColorResolver on each get call from a context and a role map pulled from the two
 * injected providers.
 */
package app.strings.impl;

import android.content.Context;

import javax.inject.Provider;

final public class ColorResolverFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<ColorResourceMap> idMapperProvider;

    public ColorResolverFactory(
            final Provider<Context> contextProvider,
            final Provider<ColorResourceMap> idMapperProvider
    ) {
        this.contextProvider = contextProvider;
        this.idMapperProvider = idMapperProvider;
    }

    @Override
    public Object get() {
        // If the context provider gives null, the resolver answers white for every role.
        return new ColorResolver(contextProvider.get(), idMapperProvider.get());
    }
}
