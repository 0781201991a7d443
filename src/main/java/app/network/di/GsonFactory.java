/*
 * Builds a Gson whose date conversion uses the pattern taken from the injected string provider.
 * Each get call asks that provider again and creates a new Gson.
 */
package app.network.di;

import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;

final public class GsonFactory implements Provider {
    public final Provider<String> dateFormatProvider;
    public final NetworkModule module;

    public GsonFactory(NetworkModule module, Provider<String> dateFormatProvider) {
        this.module = module;
        this.dateFormatProvider = dateFormatProvider;
    }

    @Override
    public Object get() {
        // The pattern is fetched before the module null check, so a failing provider throws first.
        final String dateFormat = dateFormatProvider.get();
        Objects.requireNonNull(module);
        return new GsonBuilder()
                .setDateFormat(dateFormat)
                .create();
    }
}
