/*
 * Produces the PhotoSortApi service by having Retrofit generate an implementation of that
 * interface from the injected Retrofit instance.
 */
package app.network.di;

import java.util.Objects;

import javax.inject.Provider;

import app.data.api.PhotoSortApi;

import retrofit2.Retrofit;

final public class UploadPhotoServiceFactory implements Provider {
    public final NetworkModule module;

    public final Provider<Retrofit> retrofitProvider;

    public UploadPhotoServiceFactory(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        final Retrofit retrofit = retrofitProvider.get();
        Objects.requireNonNull(module);
        // create throws IllegalArgumentException if PhotoSortApi is not an interface, and calls on
        // the result go through this Retrofit's client and converters.
        return retrofit.create(PhotoSortApi.class);
    }
}
