/*
 * Handles taps on a recommended-channel list item: the view model switches to the tapped channel,
 * then an analytics event records its id.
 */
package app.livecount.listeners

import android.view.View
import app.ui.items.RecommendedChannelItem
import com.mikepenz.fastadapter.IAdapter
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class RecommendedChannelClickListener(val fragment: LiveCounterFragment) : (View?, IAdapter<RecommendedChannelItem>, RecommendedChannelItem, Int) -> Boolean {

    override fun invoke(v: View?, adapter: IAdapter<RecommendedChannelItem>, item: RecommendedChannelItem, position: Int): Boolean {
        fragment.viewModel.selectChannel(item)
        // Logs the channel id after switching to it.
        fragment.analytics.trackEvent("LiveCounterFragment", "OpenedRecommendedChannel:", item.channel.id)
        // Returning true tells FastAdapter the click was consumed.
        return true
    }

}
