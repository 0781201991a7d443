/*
 * Supplies a fresh StringIdMap on each get(); the nested holder keeps one shared provider
 * instance.
 */
package app.strings.impl;

import javax.inject.Provider;

public final class StringIdMapProvider implements Provider {

    @Override
    public Object get() {
        return new StringIdMap();
    }

    public static final class InstanceHolder {

        public static final StringIdMapProvider instance = new StringIdMapProvider();
    }
}
