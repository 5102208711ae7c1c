/*
 * Both functions write at error priority; log also passes the throwable, so its stack trace is
 * logged with the message.
 */
package logging

import timber.log.Timber

/**
 * The app's log: hands on to Timber, which logs once the application has planted a tree.
 */
class AppLog {
    companion object {
        fun log(throwable: Throwable, message: String) = Timber.e(throwable, message)

        fun error(message: String) = Timber.e(message)
    }
}
