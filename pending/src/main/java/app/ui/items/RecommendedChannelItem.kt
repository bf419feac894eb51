package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import app.core.util.formatInt
import c.b.a.g.h_2
import c.g.a.b_2.b_3
import c.g.a.e.a_2
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.ChannelList
import kotlinx.android.synthetic.main.item_recommended_channel.view.*

class RecommendedChannelItem(val channel: ChannelList.Channel) : a_2<RecommendedChannelItem.RecommendedChannelViewHolder>() {

    override fun getType(): Int = R.id.item_recommended_channel

    override fun a(v: View) = RecommendedChannelViewHolder(v)

    override fun d(): Int = R.layout.item_recommended_channel

    class RecommendedChannelViewHolder(view: View) : b_3<RecommendedChannelItem>(view) {

        override fun a(item: RecommendedChannelItem, payloads: MutableList<Any>) {

            val options = h_2()
                    .a(R.drawable.default_avatar)
                    .d(R.drawable.default_avatar)

            with(itemView) {
                nameTextView.text = item.channel.name
                // The count is shown through formatInt rather than as a raw number.
                subscribersTextView.text = item.channel.count.formatInt()

                ImageLoader.with(this)
                        .a_6(item.channel.thumbSmall)
                        .a(options)
                        .a(c.b.a.g.a.c_2(avatarImageView).apply { e() })
            }

        }

        override fun d(item: RecommendedChannelItem) {
            val activity = itemView.context as? FragmentActivity
            // Only the image call depends on the activity state; the text fields below are cleared
            // either way.
            if (activity != null && !activity.isDestroyed) {
                ImageLoader.with(itemView.context)
                        .a(itemView.avatarImageView)
            }

            // Clearing the text keeps a recycled row from briefly showing the previous channel's
            // name and count.
            itemView.nameTextView.text = null
            itemView.subscribersTextView.text = null
        }

    }

}
