/*
 * Returns a new DrawableResourceMap per call, and the nested holder exposes one shared provider
 * created on first access.
 */
package app.strings.impl;

import javax.inject.Provider;

public final class DrawableMapperProvider implements Provider {
    @Override
    public Object get() {
        return new DrawableResourceMap();
    }

    public static final class DrawableMapperHolder {
        public static final DrawableMapperProvider INSTANCE = new DrawableMapperProvider();
    }
}
