/*
 * Returns a fixed date-time pattern string with milliseconds and a numeric zone offset, after
 * checking the module is non-null.
 */
package app.network.di;

import java.util.Objects;

import javax.inject.Provider;

final public class DateFormatFactory implements Provider {
    public final NetworkModule module;

    public DateFormatFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    }
}
