/*
 * Shows a Material dialog saying that a channel's subscriber count is hidden, with fixed English
 * text and one Close button.
 */
package app.image.glide

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds a notice that the named channel has hidden its subscriber count.
 */
fun Activity.showHiddenSubscriberCountAlert(name: String) {
    val builder = MaterialAlertDialogBuilder(this)
    builder.setTitle("Notice")
    builder.setMessage(
        "$name has hidden their subscriber count. " +
        "This means we are unable to show you their statistics."
    )
    builder.setPositiveButton("Close", DismissClickListener.instance)
    // show builds and displays the dialog in one step, and nothing is returned, so callers cannot
    // dismiss it themselves.
    builder.show()
}

/**
 * Delegates to the host activity, so the fragment must be attached when this is called.
 */
fun Fragment.showHiddenSubscriberCountAlert(name: String) = activity!!.showHiddenSubscriberCountAlert(name)
