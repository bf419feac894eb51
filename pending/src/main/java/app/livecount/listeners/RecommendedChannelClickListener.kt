package app.livecount.listeners

import android.view.View
import app.ui.items.RecommendedChannelItem
import c.g.a.f_2
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

/**
 * Item-click callback for recommended channels; returning true marks the click as handled.
 */
class RecommendedChannelClickListener(val fragment: LiveCounterFragment) : Function4<View?, f_2<RecommendedChannelItem>, RecommendedChannelItem, Int, Boolean> {

    override fun invoke(v: View?, adapter: f_2<RecommendedChannelItem>, item: RecommendedChannelItem, i: Int): Boolean {
        fragment.viewModel.selectRecommendedChannel(item)
        // Logs the channel id after switching to it; skipped when analytics is null.
        fragment.analytics?.trackEvent("LiveCounterFragment", "OpenedRecommendedChannel:", item.channel.id)
        return true
    }

}
