/*
 * Shows a section heading row whose text appearance and text come from the item. Two flags decide
 * which margins of the header text are zeroed, through ConstraintSet edits on the row's container.
 */
package app.ui.items

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.resources.ViewIds
import it.welvania.android.subscribercount.R

class HeaderItem(var headingText: String, var hasMargin: Boolean, var textAppearance: Int, var isFirstInList: Boolean) :
    AbstractItem<HeaderItem.HeaderViewHolder>() {
    override fun getViewHolder(v: View): HeaderViewHolder = HeaderViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_header

    override val type: Int get() = R.id.item_header

    class HeaderViewHolder(view: View) : FastAdapter.ViewHolder<HeaderItem>(view) {
        override fun bindView(item: HeaderItem, payloads: List<Any>) {
            // Applied on every bind, so each row takes the style resource of its own item.
            TextViewCompat.setTextAppearance(
                itemView.findViewById<TextView>(ViewIds.headerTextView),
                item.textAppearance
            )
            itemView.findViewById<TextView>(ViewIds.headerTextView).text = item.headingText
            // When hasMargin is true, the start, top and end margins of the header text are set to
            // 0.
            if (item.hasMargin) {
                // clone copies the container's current constraints, and applyTo writes the edited
                // set back to the container.
                ConstraintSet().apply {
                    clone(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                    setMargin(R.id.headerTextView, ConstraintSet.START, 0)
                    setMargin(R.id.headerTextView, ConstraintSet.TOP, 0)
                    setMargin(R.id.headerTextView, ConstraintSet.END, 0)
                    applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                }
            }
            // Any row that is not first in the list also loses its top margin; when both flags
            // call for it, the top margin is zeroed twice.
            if (!item.isFirstInList) {
                ConstraintSet().apply {
                    clone(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                    setMargin(R.id.headerTextView, ConstraintSet.TOP, 0)
                    applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                }
            }
        }

        override fun unbindView(item: HeaderItem) {
            // Do nothing
        }
    }
}
