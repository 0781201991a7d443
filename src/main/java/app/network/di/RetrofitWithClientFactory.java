/*
 * Derives a Retrofit instance from an injected one by copying its setup with newBuilder and
 * swapping in the injected OkHttp client. The source instance is left as it was.
 */
package app.network.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

final public class RetrofitWithClientFactory implements Provider {
    public final NetworkModule module;

    public final Provider<Retrofit> retrofitProvider;

    public final Provider<OkHttpClient> clientProvider;

    public RetrofitWithClientFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        final Retrofit retrofit = retrofitProvider.get();
        final OkHttpClient client = clientProvider.get();
        Objects.requireNonNull(module);
        // newBuilder keeps the base URL, converter factories and call adapter factories of the
        // source, so only the HTTP client differs in the result.
        return retrofit.newBuilder()
                .client(client)
                .build();
    }
}
