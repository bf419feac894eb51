/*
 * Toggles the live counter's description between expanded and collapsed on each click of the
 * attached view.
 */
package app.livecount.listeners

import android.view.View
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class DescriptionToggleClickListener(val fragment: LiveCounterFragment) : View.OnClickListener {
    /**
     * The !! needs the flag to hold a value before the first click.
     */
    override fun onClick(v: View?) {
        // Flips the description's expanded flag, the one the fragment observes to expand it.
        fragment.viewModel.descriptionExpanded.value = !fragment.viewModel.descriptionExpanded.value!!
    }
}
