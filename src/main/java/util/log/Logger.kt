/*
 * Forwards each call to Timber under several alias names: d and debug log at debug level, i, info
 * and both log overloads at info level, and the error, exception and logError calls at error
 * level.
 */
package util.log

import timber.log.Timber

/** The app's logger; hands every message to Timber. */
object Logger {
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun debug(message: String) = Timber.d(message)
    @JvmStatic fun i(message: String) = Timber.i(message)
    @JvmStatic fun info(message: String) = Timber.i(message)
    @JvmStatic fun log(message: String) = Timber.i(message)
    @JvmStatic fun log(tag: String, message: String) = Timber.tag(tag).i(message)
    @JvmStatic fun error(message: String) = Timber.e(message)
    @JvmStatic fun error(e: Throwable) = Timber.e(e)
    @JvmStatic fun exception(e: Throwable) = Timber.e(e)
    @JvmStatic fun logError(e: Throwable) = Timber.e(e)
}
