/*
 * Any two header items count as the same row, so a header change is always an update in place,
 * never a remove and insert.
 */
package app.counter.shared.lib.core

import android.os.Bundle
import app.ui.items.LoaderItem
import com.mikepenz.fastadapter.diff.DiffCallback

/**
 * The start list's one header row: a changed countdown or spinner is a partial update with the
 * "item_seconds" and "item_show_progress" keys that LoaderItem reads.
 */
class HeaderDiffCallback : DiffCallback<LoaderItem> {
    override fun areItemsTheSame(oldItem: LoaderItem, newItem: LoaderItem) = true

    /**
     * Only these two fields decide whether the header is rebound.
     */
    override fun areContentsTheSame(oldItem: LoaderItem, newItem: LoaderItem) =
        oldItem.seconds == newItem.seconds && oldItem.showProgress == newItem.showProgress

    /**
     * Only changed keys go into the bundle. For example, seconds going from 5 to 4 with the
     * spinner unchanged gives just item_seconds=4. The payload is asked for when contents differ,
     * so at least one key is set.
     */
    override fun getChangePayload(oldItem: LoaderItem, oldItemPosition: Int, newItem: LoaderItem, newItemPosition: Int): Any? {
        val payload = Bundle()
        if (oldItem.seconds != newItem.seconds) payload.putInt("item_seconds", newItem.seconds)
        if (oldItem.showProgress != newItem.showProgress) payload.putBoolean("item_show_progress", newItem.showProgress)
        return payload
    }
}
