/*
 * Shows one channel in a reorderable list row with its title, channel id, avatar and a drag
 * handle. Binding fills the texts, starts the avatar load when a URL exists and attaches a
 * ChannelHandleTouchListener that passes the row to the item's dragStartListener. Unbinding
 * cancels the avatar request while the activity is alive.
 */
package app.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.DragStartListener
import app.image.glide.ImageLoader
import app.resources.ViewIds
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel

/**
 * channel and dragStartListener are var, so the next bind shows whatever values they hold at that
 * time.
 */
class ChannelItem(var channel: Channel, var dragStartListener: DragStartListener) :
    AbstractItem<ChannelItem.ChannelViewHolder>() {
    override fun getViewHolder(v: View): ChannelViewHolder = ChannelViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_channel_reorder

    override val type: Int get() = R.id.item_channel_reorder

    class ChannelViewHolder(view: View) : FastAdapter.ViewHolder<ChannelItem>(view) {
        override fun bindView(item: ChannelItem, payloads: List<Any>) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.nameTextView).apply {
                text = item.channel.title
            }
            itemView.findViewById<TextView>(ViewIds.channelIdTextView).apply {
                text = item.channel.channelId
                // Selection is what lets a TextView with marquee ellipsizing scroll its text.
                isSelected = true
            }
            // With a null avatarUrl no load starts; otherwise the default avatar is used as the
            // placeholder and on error.
            item.channel.avatarUrl?.let {
                ImageLoader.with(itemView)
                    .loadString(it)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(
                        DrawableImageViewTarget(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).apply { waitForLayout() }
                    )
            }
            // Set on every bind so the listener refers to the current holder and item.
            itemView.findViewById<ImageView>(ViewIds.handle).setOnTouchListener(
                ChannelHandleTouchListener(
                    this,
                    item
                )
            )
        }

        override fun unbindView(item: ChannelItem) {
            // Skipped when the context is not a FragmentActivity or the activity is destroyed.
            val activity = itemView.context as? FragmentActivity
            if (activity != null && !activity.isDestroyed) {
                ImageLoader.with(itemView).clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }
    }
}
