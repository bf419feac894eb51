/*
 * Decides row identity and content for a list diff of mixed items: channel rows are keyed by their
 * channel, and other rows by their class.
 */
package app.counter.android.main.common

import app.ui.items.ChannelItem
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.diff.DiffCallback

/**
 * The edit list's rows are the same when they hold the same channel id; other rows when they are of one
 * kind. Changed rows are bound again in full.
 */
class ItemDiffCallback : DiffCallback<IItem<*>> {
    /**
     * Two rows of the same non-channel class always match each other, so the diff cannot tell them
     * apart by identity.
     */
    override fun areItemsTheSame(oldItem: IItem<*>, newItem: IItem<*>) =
        if (oldItem is ChannelItem && newItem is ChannelItem) oldItem.channel.channelId == newItem.channel.channelId
        else oldItem.javaClass == newItem.javaClass

    /**
     * The channels are compared with equals, so a difference in any of their fields counts as a
     * change and leads to a rebind.
     */
    override fun areContentsTheSame(oldItem: IItem<*>, newItem: IItem<*>) =
        if (oldItem is ChannelItem && newItem is ChannelItem) oldItem.channel == newItem.channel
        else oldItem == newItem

    override fun getChangePayload(oldItem: IItem<*>, oldItemPosition: Int, newItem: IItem<*>, newItemPosition: Int): Any? = null
}
