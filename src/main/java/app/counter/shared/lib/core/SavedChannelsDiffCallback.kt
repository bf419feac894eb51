/*
 * Drives a list diff of saved-channel rows mixed with other rows. Rows keep their place by channel
 * id, and where only counts changed, just the new counts are sent.
 */
package app.counter.shared.lib.core

import android.os.Bundle
import app.ui.items.SavedChannelItem
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.diff.DiffCallback

/**
 * Saved channels are the same row when their ids match; a row whose only change is its count or its
 * difference gets a partial update with the "item_subscriber_count" and "item_subscriber_difference" keys
 * that SavedChannelItem reads. Other rows are the same when they are of one kind.
 */
class SavedChannelsDiffCallback : DiffCallback<IItem<*>> {
    override fun areItemsTheSame(oldItem: IItem<*>, newItem: IItem<*>) =
        if (oldItem is SavedChannelItem && newItem is SavedChannelItem) oldItem.channel.channelId == newItem.channel.channelId
        else oldItem.javaClass == newItem.javaClass

    /**
     * The whole channel is compared, timestamp included. So a new timestamp on its own counts as a
     * change and gets a payload with the same counts.
     */
    override fun areContentsTheSame(oldItem: IItem<*>, newItem: IItem<*>) =
        if (oldItem is SavedChannelItem && newItem is SavedChannelItem) oldItem.channel == newItem.channel
        else oldItem == newItem

    override fun getChangePayload(oldItem: IItem<*>, oldItemPosition: Int, newItem: IItem<*>, newItemPosition: Int): Any? {
        // A pair that is not two channel rows gets no payload and is rebound in full.
        if (oldItem !is SavedChannelItem || newItem !is SavedChannelItem) return null
        val old = oldItem.channel
        val new = newItem.channel
        // Anything beyond the counts and their time (title, avatar, hidden count) needs a full bind.
        if (old.copy(subscribers = new.subscribers, subscriberDifference = new.subscriberDifference, timestamp = new.timestamp) != new) return null
        // Example: old 1000 subscribers and difference 5, new 1010 and 15 with a new timestamp and
        // nothing else changed. The copy then equals new, and the bundle holds 1010 and 15. The
        // timestamp itself is not sent.
        return Bundle().apply {
            putInt("item_subscriber_count", new.subscribers)
            putInt("item_subscriber_difference", new.subscriberDifference)
        }
    }
}
