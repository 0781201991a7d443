/*
 * Creates a new DrawableResolver per get call from the map its provider supplies. No context is
 * needed because only ids are returned.
 */
package app.strings.impl;

import javax.inject.Provider;

final public class DrawableResolverFactory implements Provider {

    public final Provider<DrawableResourceMap> idMapperProvider;

    public DrawableResolverFactory(final Provider<DrawableResourceMap> idMapperProvider) {
        this.idMapperProvider = idMapperProvider;
    }

    @Override
    public Object get() {
        return new DrawableResolver(idMapperProvider.get());
    }
}
