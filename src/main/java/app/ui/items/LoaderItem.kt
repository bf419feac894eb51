/*
 * Shows a progress bar row that counts toward a refresh. The seconds value drives the bar's
 * progress, and -1 switches it to indeterminate mode. The showProgress flag decides whether the
 * bar is visible at all. A full bind reads the item's fields, while a partial bind applies only
 * the keys present in a Bundle payload.
 */
package app.ui.items

import android.os.Bundle
import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R
import kotlinx.android.synthetic.main.item_saved_channels_loader.view.*

class LoaderItem(val seconds: Int, val showProgress: Boolean): AbstractItem<LoaderItem.LoaderViewHolder>() {

    override fun getViewHolder(view: View): LoaderViewHolder {
        return LoaderViewHolder(view)
    }

    override val layoutRes: Int get() {
        return R.layout.item_saved_channels_loader
    }

    override val type: Int get() {
        return R.id.item_saved_channels_loader
    }

    class LoaderViewHolder(view: View) : FastAdapter.ViewHolder<LoaderItem>(view) {

        override fun bindView(item: LoaderItem, payloads: List<Any>) {
            // A partial update reads only the first payload, which is cast to a Bundle. It changes
            // only what that bundle's keys name, then returns before the full bind below.
            if (payloads.isNotEmpty()) {
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("item_seconds")) {
                    val seconds = bundle.getInt("item_seconds")
                    // On -1 the method returns here, so an item_show_progress key in the same
                    // bundle is not applied.
                    if (seconds == -1) {
                        itemView.refreshProgressBar.indeterminateMode = true
                        return
                    }
                    itemView.refreshProgressBar.indeterminateMode = false
                    // Progress rises as seconds falls: 5 seconds gives 10, and 0 gives 15.
                    itemView.refreshProgressBar.progress = 15f - seconds
                }

                if (bundle.containsKey("item_show_progress")) {
                    itemView.refreshProgressBar.visibility = if (bundle.getBoolean("item_show_progress")) View.VISIBLE else View.GONE
                }

                return
            }
            itemView.refreshProgressBar.visibility = if (item.showProgress) View.VISIBLE else View.GONE

            if (item.seconds == -1) {
                itemView.refreshProgressBar.indeterminateMode = true
                return
            }
            itemView.refreshProgressBar.indeterminateMode = false
            itemView.refreshProgressBar.progress = 15f - item.seconds

        }

        override fun unbindView(item: LoaderItem) {
            // nothing to release
        }
    }

}
