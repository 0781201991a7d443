package logging.core

import timber.log.Timber

/**
 * The app's logger; errors go to Timber.
 */
object Logger {

    @JvmStatic
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
