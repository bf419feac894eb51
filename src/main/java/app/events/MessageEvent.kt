package app.events

import com.google.android.material.snackbar.Snackbar

/**
 * duration is a Snackbar duration, LENGTH_LONG when only a message is given.
 */
class MessageEvent(val message: String, val duration: Int = Snackbar.LENGTH_LONG)
