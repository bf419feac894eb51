/*
 * Shows one day of subscriber history as a FastAdapter list row. The item holds the date, total
 * and growth values. Its view holder writes these into the row's three text views on bind and
 * clears them on unbind. Growth is shown with an arrow and a color, both chosen by its sign.
 */
package app.ui.items

import android.view.View
import app.core.util.formatInt
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R
import kotlinx.android.synthetic.main.item_history_row.view.*

class HistoryItem(val date: String, val totalSubs: Int, val growth: Int): AbstractItem<HistoryItem.HistoryViewHolder>() {

    override fun getViewHolder(view: View): HistoryViewHolder {
        return HistoryViewHolder(view)
    }

    // The view type is a resource id, separate from the views history row even though both inflate
    // the same layout.
    override val type: Int get() {
        return R.id.item_subscribers_history
    }

    override val layoutRes: Int get() {
        return R.layout.item_history_row
    }

    class HistoryViewHolder(view: View): FastAdapter.ViewHolder<HistoryItem>(view) {

        override fun bindView(item: HistoryItem, payloads: List<Any>) {
            itemView.dateTextView.text = item.date
            itemView.totalTextView.text = "${item.totalSubs.formatInt()} ${itemView.context!!.getString(R.string.subscribers).toLowerCase()}"

            // Each branch sets the color as well as the text, because rows are recycled and would
            // otherwise keep the previous row's color. unbindView only clears the text.
            itemView.growthTextView.text = when {
                item.growth < 0 -> {
                    itemView.growthTextView.setTextColor(itemView.growthTextView.context.resources.getColor(R.color.red_A400))
                    "▼ ${item.growth.formatInt().removeRange(0,1)}"
                }
                item.growth > 0 -> {
                    itemView.growthTextView.setTextColor(itemView.growthTextView.context.resources.getColor(R.color.green_A400))
                    "▲ ${item.growth.formatInt()}"
                }
                else -> {
                    itemView.growthTextView.setTextColor(itemView.growthTextView.context.resources.getColor(R.color.blue_grey_400))
                    "${item.growth}"
                }
            }
        }

        override fun unbindView(item: HistoryItem) {
            itemView.dateTextView.text = null
            itemView.totalTextView.text = null
            itemView.growthTextView.text = null
        }
    }
}
