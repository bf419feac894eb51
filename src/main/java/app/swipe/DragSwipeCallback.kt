/*
 * Configures ItemTouchHelper for a FastAdapter list. Any row can be dragged up or down after a
 * long press, and channel rows can also be swiped sideways to remove them. onChildDraw fades and
 * shifts a row while it is swiped, and clearView restores full opacity once the gesture ends.
 */
package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ChannelItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.utils.DragDropUtil

class DragSwipeCallback(private val adapter: ItemAdapter<*>) : ItemTouchHelper.Callback() {

    private val defaultAlpha =  1f

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance. A dX of -270 on a 1080-pixel row gives 1 -
            // 0.25 = 0.75, and at full width it reaches 0; translation is set by hand because
            // super is skipped here.
            val alpha = defaultAlpha - Math.abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        DragDropUtil.onMove(adapter, source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only ChannelViewHolder rows get swipe directions; every row keeps vertical drag.
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            if (viewHolder is ChannelItem.ChannelViewHolder) ItemTouchHelper.START or ItemTouchHelper.END else 0
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.remove(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = defaultAlpha
    }
}
