package app.livecount.listeners

import app.ui.items.RecommendedChannelItem
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

/**
 * Function wrapper passing each received list of recommended channels to
 * updateRecommendedChannels.
 */
class RecommendedChannelsReference(val fragment: LiveCounterFragment) : (List<RecommendedChannelItem>) -> Unit {

    override fun invoke(channels: List<RecommendedChannelItem>) {
        fragment.updateRecommendedChannels(channels)
    }
}
