package app.util.logging;

import timber.log.Timber;

/**
 * Debug log of the image loading code, written through Timber.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * args fill the format specifiers of message; with no args the message is logged as it is.
     */
    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }
}
