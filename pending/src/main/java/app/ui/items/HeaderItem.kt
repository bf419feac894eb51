package app.ui.items

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import it.welvania.android.subscribercount.R

/**
 * hasMargin and isFirstInList each switch a separate constraint change on the container; both can
 * apply in one bind.
 */
class HeaderItem(var headingText: String, var hasMargin: Boolean, var textAppearance: Int, var isFirstInList: Boolean) :
    c.g.a.e.a_2<HeaderItem.HeaderViewHolder>() {
    override fun a(v: View): HeaderViewHolder = HeaderViewHolder(v)

    override fun d(): Int = R.layout.item_header

    override fun getType(): Int = R.id.item_header

    class HeaderViewHolder(view: View) : c.g.a.b_2.b_3<HeaderItem>(view) {
        override fun a(item: HeaderItem, payloads: MutableList<Any>) {
            b.i.l.l_2.d(
                itemView.findViewById<TextView>(ViewIds.headerTextView),
                item.textAppearance
            )
            itemView.findViewById<TextView>(ViewIds.headerTextView).text = item.headingText
            if (item.hasMargin) {
                b.g.d.e_2().apply {
                    c(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                    a(R.id.headerTextView, 6, 0)
                    a(R.id.headerTextView, 3, 0)
                    a(R.id.headerTextView, 7, 0)
                    b(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                }
            }
            // Checked independently of hasMargin, so with both flags set the constraints are
            // edited a second time after the first block.
            if (!item.isFirstInList) {
                b.g.d.e_2().apply {
                    c(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                    a(R.id.headerTextView, 3, 0)
                    b(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                }
            }
        }

        override fun d(item: HeaderItem) {
            // Do nothing
        }
    }
}
