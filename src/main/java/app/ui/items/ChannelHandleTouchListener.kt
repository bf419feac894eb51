/*
 * Starts a drag of a channel row as soon as its handle is touched.
 */
package app.ui.items

import android.view.MotionEvent
import android.view.View

class ChannelHandleTouchListener(val viewHolder: ChannelItem.ChannelViewHolder, val channelItem: ChannelItem) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                channelItem.dragStartListener.onStartDrag(viewHolder)
            }
        }
        // Returning false leaves the touch unconsumed for other handlers.
        return false
    }
}
