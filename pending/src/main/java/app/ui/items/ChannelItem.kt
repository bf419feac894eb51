package app.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.ViewHolderBinder
import app.image.glide.ImageLoader
import app.resources.ViewIds
import com.bumptech.glide.request.RequestOptions
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel

/**
 * channel and dragStartListener are vars, so the same item can be rebound with new values.
 */
class ChannelItem(var channel: Channel, var dragStartListener: ViewHolderBinder) :
    c.g.a.e.a_2<ChannelItem.ChannelViewHolder>() {
    override fun a(v: View): ChannelViewHolder = ChannelViewHolder(v)

    override fun d(): Int = R.layout.item_channel_reorder

    override fun getType(): Int = R.id.item_channel_reorder

    class ChannelViewHolder(view: View) : c.g.a.b_2.b_3<ChannelItem>(view) {
        override fun a(item: ChannelItem, payloads: MutableList<Any>) {
            val requestOptions = RequestOptions()
                .a(R.drawable.default_avatar)
                .d(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.nameTextView).apply {
                text = item.channel.title
            }
            itemView.findViewById<TextView>(ViewIds.channelIdTextView).apply {
                text = item.channel.channelId
                isSelected = true
            }
            // No avatar request is made when avatarUrl is null.
            item.channel.avatarUrl?.let {
                ImageLoader.with(itemView)
                    .a_6(it)
                    .a(requestOptions)
                    .a_6(c.b.a.c.d.c.c_2.f())
                    .into(
                        c.b.a.g.a.c_2(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).apply { e() }
                    )
            }
            // Only the handle gets the touch listener, so touches elsewhere on the row never reach
            // dragStartListener.
            itemView.findViewById<ImageView>(ViewIds.handle).setOnTouchListener(
                ChannelHandleTouchListener(
                    this,
                    item
                )
            )
        }

        /**
         * The avatar call is skipped when the context is not a FragmentActivity or that activity
         * is destroyed.
         */
        override fun d(item: ChannelItem) {
            val activity = itemView.context as? FragmentActivity
            if (activity != null && !activity.isDestroyed) {
                ImageLoader.with(itemView).a(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }
    }
}
