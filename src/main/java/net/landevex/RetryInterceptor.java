/*
 * OkHttp interceptor that adds API version, device type and locale headers to each request. It
 * then retries server errors with growing pauses, closing each failed response before the next
 * attempt.
 */
package net.landevex;

import android.os.LocaleList;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public final class RetryInterceptor implements Interceptor {

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {

        final Request request = chain.request().newBuilder()
            .addHeader("X-API-VERSION", "BuildConfig.API_VERSION")
            .addHeader("X-DEVICE-TYPE", "a")
            .addHeader("ACCEPT-LANGUAGE", LocaleList.getDefault().toLanguageTags())
            .build();

        Response response;
        try {
            // Only a failure of the first attempt is logged; failures during retries propagate
            // unlogged.
            response = chain.proceed(request);
        } catch (Throwable e) {
            Timber.e(e, "Exception while processing url: " + request.url());
            throw e;
        }

        // Server errors are retried up to three times, waiting one second longer each time
        boolean rerun = response.code() >= 500;

        // Trace with every attempt returning 5xx: the pauses are 1 s, 2 s and 3 s. After the third
        // retry, count is 3, so rerun becomes false and that last 5xx response is returned.
        int count = 1;
        while (rerun) {
            try {
                Thread.sleep((long) 1000 * count);
            } catch (InterruptedException e) {
                throw RetryInterceptor.<RuntimeException>sneakyThrow(e);
            }

            // The previous response is closed before it is replaced, so its connection and body
            // are released.
            response.close();

            response = chain.proceed(
                request.newBuilder().build()
            );

            rerun = count < 3 && response.code() >= 500;
            count++;
            Timber.d("Retry due to 5XX response");
        }

        return response;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
