/*
 * Reacts to taps on the start screen's list by building the channel screen's arguments from the
 * tapped row and navigating there through the fragment's navigation controller.
 */
package app.ui.start

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core.util.navigateSafe
import app.ui.items.PromotedChannelItem
import app.ui.items.SavedChannelItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.start.StartFragment

/**
 * A tap on a promoted or a saved channel opens the channel screen; other rows do nothing.
 */
class PromotedItemClickHandler(private val fragment: StartFragment) : (View?, IAdapter<IItem<*>>, IItem<*>, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<IItem<*>>, item: IItem<*>, position: Int): Boolean {
        // A promoted row passes only channel_id, while a saved row also passes the channel object
        // itself as channel_parcelable. Any other row type returns false, which leaves the tap
        // unhandled, as on the placeholder row.
        val arguments = when (item) {
            is PromotedChannelItem -> bundleOf("channel_id" to item.channel.channelId)
            is SavedChannelItem -> bundleOf("channel_parcelable" to item.channel, "channel_id" to item.channel.channelId)
            else -> return false
        }
        fragment.findNavController().navigateSafe(R.id.action_startFragment_to_channelActivity, arguments)
        // True consumes the tap once navigation has been requested.
        return true
    }
}
