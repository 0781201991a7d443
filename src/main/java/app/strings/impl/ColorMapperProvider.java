/*
 * Returns a new ColorResourceMap per call, and the nested holder exposes one shared provider
 * created on first access.
 */
package app.strings.impl;

import javax.inject.Provider;

public final class ColorMapperProvider implements Provider {
    @Override
    public Object get() {
        return new ColorResourceMap();
    }

    public static final class ColorMapperHolder {
        public static final ColorMapperProvider INSTANCE = new ColorMapperProvider();
    }
}
