/*
 * Shows an empty-state row with an image, a description and an optional button. The button appears
 * only when buttonText is set, and its taps go to a FunctionClickListener built from the holder
 * and the item. Unbinding hides the button and clears the description, so a recycled row starts
 * without them.
 */
package app.ui.items

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R

/**
 * With buttonText null, bind leaves the button untouched, so a callback alone does not make it
 * visible.
 */
class PlaceholderItem(
    val drawableResId: Int,
    val description: String,
    val buttonText: String? = null,
    val buttonClickCallback: (() -> Unit)? = null
) :
    AbstractItem<PlaceholderItem.PlaceholderViewHolder>() {
    override fun getViewHolder(v: View): PlaceholderViewHolder = PlaceholderViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_placeholder

    override val type: Int get() = R.id.item_placeholder

    class PlaceholderViewHolder(view: View) : FastAdapter.ViewHolder<PlaceholderItem>(view) {
        override fun bindView(item: PlaceholderItem, payloads: List<Any>) {
            itemView.findViewById<ImageView>(ViewIds.imageView).apply {
                setImageResource(item.drawableResId)
            }
            itemView.findViewById<TextView>(ViewIds.descriptionTextView).apply {
                text = item.description
            }
            // The button's text, click listener and visibility are all set only inside this block.
            item.buttonText?.let { buttonText ->
                itemView.findViewById<Button>(ViewIds.button).apply {
                    text = buttonText
                }
                itemView.findViewById<Button>(ViewIds.button).setOnClickListener(
                    FunctionClickListener(
                        this,
                        item
                    )
                )
                itemView.findViewById<Button>(ViewIds.button).visibility = View.VISIBLE
            }
        }

        /**
         * GONE resets the button for the next item, since bind shows the button but never hides
         * it.
         */
        override fun unbindView(item: PlaceholderItem) {
            itemView.findViewById<Button>(ViewIds.button).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.descriptionTextView).text = null
        }
    }
}
