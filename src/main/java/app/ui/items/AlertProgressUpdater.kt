/*
 * Sizes an alert row's progress bar in proportion to subscribers over goal, against the progress
 * card's current width.
 */
package app.ui.items

import android.view.View
import app.resources.ViewIds
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

class AlertProgressUpdater(val viewHolder: AlertItem.AlertViewHolder, val alertItem: AlertItem) : Runnable {
    override fun run() {
        val itemView = viewHolder.itemView
        val parentWidth = itemView.findViewById<MaterialCardView>(ViewIds.progressCardView).width.toFloat()
        // Example: a 300 px card, a goal of 1000 and 250 subscribers give 300 / 1000 * 250 = 75
        // px.
        val progressWidth = parentWidth / alertItem.alert.subscribersGoal * alertItem.alert.subscribers
        itemView.findViewById<View>(ViewIds.progressView).apply {
            val layoutParams = itemView.findViewById<View>(ViewIds.progressView).layoutParams
            layoutParams.width = progressWidth.roundToInt()
            // Reassigning the params triggers a new layout with this width.
            this.layoutParams = layoutParams
        }
    }
}
