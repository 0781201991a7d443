/*
 * Assembles an unbuilt OkHttp client builder with read, write and connect timeouts of 600 seconds
 * (ten minutes each) and two application interceptors, the logging one added first and the retry
 * one second. The builder is returned unbuilt, so whoever takes it calls build to get the client.
 */
package app.network.di;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import net.landevex.RetryInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

final public class OkHttpBuilderFactory implements Provider {
    public final NetworkModule module;

    public final Provider<HttpLoggingInterceptor> loggerProvider;

    public final Provider<RetryInterceptor> interceptorProvider;

    public OkHttpBuilderFactory(NetworkModule module, Provider<HttpLoggingInterceptor> loggerProvider,
            Provider<RetryInterceptor> interceptorProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Object get() {
        final HttpLoggingInterceptor logger = loggerProvider.get();
        final RetryInterceptor retryInterceptor = interceptorProvider.get();
        Objects.requireNonNull(module);
        // Application interceptors run in the order they were added, so the logging interceptor
        // wraps the retry interceptor and not the reverse.
        return new OkHttpClient.Builder()
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .connectTimeout(600, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .addInterceptor(retryInterceptor);
    }
}
