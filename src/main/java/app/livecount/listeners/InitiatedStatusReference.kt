package app.livecount.listeners

import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

/**
 * Function wrapper forwarding the initiated flag to setRecommendedVisible.
 */
class InitiatedStatusReference(val fragment: LiveCounterFragment) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        fragment.setRecommendedVisible(visible)
    }
}
