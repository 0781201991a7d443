/*
 * Turns the builder from the injected builder provider into a finished OkHttpClient, so timeouts
 * and interceptors are set wherever that builder is made.
 */
package app.network.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

final public class OkHttpClientFactory implements Provider {
    public final NetworkModule module;

    public final Provider<OkHttpClient.Builder> builderProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public Object get() {
        final OkHttpClient.Builder okHttpBuilder = builderProvider.get();
        Objects.requireNonNull(module);
        // Each call builds a new client from whatever builder the provider returns.
        return okHttpBuilder.build();
    }
}
