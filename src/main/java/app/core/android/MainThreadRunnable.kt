/*
 * Adapts a Kotlin function to Runnable; each run invokes it once.
 */
package app.core.android

/**
 * Runs [function] when the main thread's handler gets to it.
 */
class MainThreadRunnable(private val function: () -> Unit) : Runnable {
    override fun run() = function()
}
