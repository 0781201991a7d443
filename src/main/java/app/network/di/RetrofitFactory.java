package app.network.di;

import com.google.gson.Gson;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final public class RetrofitFactory implements Provider {
    public final NetworkModule module;

    public final Provider<Gson> gsonProvider;

    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        final Gson gson = gsonProvider.get();
        final OkHttpClient client = clientProvider.get();
        Objects.requireNonNull(module);
        // The base URL comes from the system property bestlook.baseUrl, defaulting to the live
        // server.
        // Retrofit rejects a base URL without a trailing slash, and endpoint paths resolve
        // relative to it. The RxJava adapter subscribes calls on the io scheduler, so requests
        // never run on the subscribing thread.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("bestlook.baseUrl", "https://api.service.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();
    }
}
