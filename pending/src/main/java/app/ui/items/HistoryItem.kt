package app.ui.items

import android.view.View
import app.core.util.formatInt
import c.g.a.b_2.b_3
import c.g.a.e.a_2
import it.welvania.android.subscribercount.R
import kotlinx.android.synthetic.main.item_history_row.view.*

class HistoryItem(val date: String, val totalSubs: Int, val growth: Int): a_2<HistoryItem.HistoryViewHolder>() {

    override fun a(view: View): HistoryViewHolder {
        return HistoryViewHolder(view)
    }

    override fun getType(): Int {
        return R.id.item_subscribers_history
    }

    override fun d(): Int {
        return R.layout.item_history_row
    }

    class HistoryViewHolder(view: View): b_3<HistoryItem>(view) {

        override fun a(item: HistoryItem, payloads: MutableList<Any>) {
            itemView.dateTextView.text = item.date
            // Needs a non-null context. The label is lowercased with the default locale.
            itemView.totalTextView.text = "${item.totalSubs.formatInt()} ${itemView.context!!.getString(R.string.subscribers).toLowerCase()}"

            // Every branch sets a color, so a recycled row never keeps the color of a previous
            // value.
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

        /**
         * Only the texts are cleared; the color stays until the next bind overwrites it.
         */
        override fun d(item: HistoryItem) {
            itemView.dateTextView.text = null
            itemView.totalTextView.text = null
            itemView.growthTextView.text = null
        }
    }
}
