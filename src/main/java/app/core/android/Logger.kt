/*
 * Forwards messages to android.util.Log: log and the indexed set write at debug level, and error
 * writes at error level.
 */
package app.core.android

import android.util.Log

/**
 * The app's log: `Logger.log(tag, message)`, `Logger.error(tag, message)`, or `Logger[tag] = message`.
 */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    operator fun set(tag: String, message: String) = log(tag, message)
}
