/*
 * Creates an OkHttp logging interceptor that sends every log line through the shared BodyLogger
 * instance.
 */
package app.network.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

final public class HttpLoggingInterceptorFactory implements Provider {
    public final NetworkModule module;

    public HttpLoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(BodyLogger.INSTANCE);
        // BODY level logs request and response lines, headers and bodies, so the JSON body
        // printing in BodyLogger is reached.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
