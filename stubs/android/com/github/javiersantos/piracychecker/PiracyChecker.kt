/*
 * Stand-in for com.github.javiersantos.piracychecker.PiracyChecker (the PiracyChecker library, which no Maven
 * registry serves): a Google Play licence check whose licence server always refuses. start() gets the refusal a
 * moment later on the main thread and then tells the user, in a dialog that only closes the screen.
 */
package com.github.javiersantos.piracychecker

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.javiersantos.piracychecker.enums.Display

class PiracyChecker(private val context: Context) {

    private var licenseKey: String? = null
    private var display = Display.DIALOG

    /** The app's public key (base64) that the licence server's answer would be checked with. */
    fun enableGooglePlayLicensing(licenseKey: String): PiracyChecker {
        this.licenseKey = licenseKey
        return this
    }

    fun display(display: Display): PiracyChecker {
        this.display = display
        return this
    }

    /** Asks the licence server, which refuses every app; the refusal arrives after REPLY_DELAY_MS. */
    fun start() {
        // The library asks Google Play's licensing service and acts on its answer; this stub
        // contacts nothing, never reads the key, and always ends in the refusal half a second
        // later.
        Handler(Looper.getMainLooper()).postDelayed({ onLicenceRefused() }, REPLY_DELAY_MS)
    }

    private fun onLicenceRefused() {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        // DIALOG and ACTIVITY both show the same plain dialog here
        when (display) {
            Display.DIALOG, Display.ACTIVITY -> showRefusalDialog()
        }
    }

    private fun showRefusalDialog() {
        AlertDialog.Builder(context)
            .setTitle(UNLICENSED_TITLE)
            .setMessage(UNLICENSED_MESSAGE)
            .setCancelable(false)
            .setPositiveButton(CLOSE_BUTTON) { dialog, _ ->
                dialog.dismiss()
                (context as? Activity)?.finish()
            }
            .show()
    }

    private companion object {
        const val REPLY_DELAY_MS = 500L
        const val UNLICENSED_TITLE = "This app is not licensed"
        const val UNLICENSED_MESSAGE = "Google Play could not confirm a licence for this copy of the app."
        const val CLOSE_BUTTON = "Close"
    }
}
