/*
 * Builds a new StringResolverImpl on each get(), pulling the Context and StringIdMap from their
 * providers at that moment rather than at construction.
 */
package app.strings.impl;

import android.content.Context;

import javax.inject.Provider;

public final class StringResolverProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<StringIdMap> idMapProvider;

    @Override
    public Object get() {
        Context context = contextProvider.get();
        StringIdMap idMapper = idMapProvider.get();
        return new StringResolverImpl(context, idMapper);
    }

    /**
     * Stores the providers only; nothing is fetched until get() runs.
     */
    public StringResolverProvider(Provider<Context> contextProvider, Provider<StringIdMap> idMapProvider) {
        this.contextProvider = contextProvider;
        this.idMapProvider = idMapProvider;
    }
}
