package app.livecount.listeners

import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

/**
 * Function wrapper forwarding the expanded flag to updateView.
 */
class ToggleDescriptionReference(val fragment: LiveCounterFragment) : (Boolean) -> Unit {

    override fun invoke(showDescription: Boolean) {
       fragment.updateView(showDescription)
    }
}
