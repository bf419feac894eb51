/*
 * Carries out the removal of a saved channel once its confirmation dialog button is clicked. It
 * deletes the channel from the repository, drops its launcher shortcut, shows a snackbar with the
 * channel title, swaps the menu icon to an empty star, sends two analytics events and dismisses
 * the dialog. The builder is used only for its context, and which is never checked.
 */
package app.livecount.listeners

import android.content.DialogInterface
import android.content.pm.ShortcutManager
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class RemoveFavoriteClickListener(private val builder: MaterialAlertDialogBuilder,
                                           private val fragment: LiveCounterFragment,
                                           private val menuItem: MenuItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Requires channelId and fullChannel to be set; the !! calls throw otherwise.
        fragment.repository.removeChannelById(fragment.viewModel.channelId!!)

        // ShortcutManager exists only from API 25, so older devices skip this step; the shortcut
        // removed is the one whose id is the channel's id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = ContextCompat.getSystemService(builder.context, ShortcutManager::class.java)
            shortcutManager?.removeDynamicShortcuts(arrayListOf(fragment.viewModel.fullChannel.value!!.id))
        }

        // requireView throws if the fragment has no view at this point.
        val layout = fragment.requireView().findViewById<ConstraintLayout>(R.id.container) as View
        val message = fragment.getString(R.string.msg_saved_channel_removed, fragment.viewModel.fullChannel.value!!.snippet.title)
        // 3000 is a custom snackbar duration in milliseconds.
        Snackbar.make(layout, message, 3000).show()


        menuItem.setIcon(ContextCompat.getDrawable(builder.context, R.drawable.ic_star_border))

        fragment.analytics.trackEvent("LiveCounterFragment", "RemovedFavoriteChannelID", fragment.viewModel.fullChannel.value!!.id)
        fragment.analytics.trackEvent("LiveCounterFragment", "RemovedFavoriteChannelName", fragment.viewModel.fullChannel.value!!.snippet.title)

        dialog?.dismiss()
    }
}
