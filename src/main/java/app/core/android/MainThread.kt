/*
 * Queues the function, wrapped in a MainThreadRunnable, on a new main-looper Handler for a later
 * pass.
 */
package app.core.android

import android.os.Handler
import android.os.Looper

fun runOnMainThread(function: () -> Unit) {
    val mainHandler = Handler(Looper.getMainLooper())

    mainHandler.post(MainThreadRunnable(function))
}
