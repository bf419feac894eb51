/*
 * Shows one day of view-count history as a list row. The total is a BigInteger formatted with
 * formatNumber. Growth is an Int shown with an up or down arrow and a color picked by its sign.
 * The view holder fills the row's three text views on bind and clears them on unbind.
 */
package app.ui.items

import android.view.View
import app.core.util.formatNumber
import app.core.util.formatInt
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R
import kotlinx.android.synthetic.main.item_history_row.view.*
import java.math.BigInteger

class ViewsHistoryItem(val date: String, val totalViews: BigInteger, val growth: Int): AbstractItem<ViewsHistoryItem.ViewsHistoryViewHolder>() {

    override fun getViewHolder(view: View): ViewsHistoryViewHolder {
        return ViewsHistoryViewHolder(view)
    }

    /**
     * Shares item_history_row with the subscriber history row but returns its own type id, so the
     * adapter keeps the two as separate view types.
     */
    override val type: Int get() {
        return R.id.item_views_history
    }

    override val layoutRes: Int get() {
        return R.layout.item_history_row
    }

    class ViewsHistoryViewHolder(view: View): FastAdapter.ViewHolder<ViewsHistoryItem>(view) {

        override fun bindView(item: ViewsHistoryItem, payloads: List<Any>) {
            itemView.dateTextView.text = item.date
            itemView.totalTextView.text = "${item.totalViews.formatNumber()} ${itemView.context!!.getString(R.string.views).toLowerCase()}"

            itemView.growthTextView.text = when {
                // For a decline, the first character of the formatted growth is dropped and the ▼
                // arrow marks the drop instead. Zero falls through to the else branch and is
                // printed without formatInt.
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

        override fun unbindView(item: ViewsHistoryItem) {
            itemView.dateTextView.text = null
            itemView.totalTextView.text = null
            itemView.growthTextView.text = null
        }
    }

}
