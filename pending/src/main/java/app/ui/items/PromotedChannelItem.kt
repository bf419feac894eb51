package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import c.b.a.g.h_2
import c.g.a.b_2.b_3
import c.g.a.e.a_2
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Promotion
import kotlinx.android.synthetic.main.item_promoted_channel.view.*

class PromotedChannelItem(val channel: Promotion.Channel) : a_2<PromotedChannelItem.PromotedChannelViewHolder>() {

    // Uses the layout's item id as the view type, so every item class needs its own id.
    override fun getType(): Int = R.id.item_promoted_channel

    override fun a(v: View) = PromotedChannelViewHolder(v)

    override fun d(): Int = R.layout.item_promoted_channel

    class PromotedChannelViewHolder(view: View) : b_3<PromotedChannelItem>(view) {

        override fun a(item: PromotedChannelItem, payloads: MutableList<Any>) {

            val options = h_2()
                    .a(R.drawable.default_avatar)
                    .d(R.drawable.default_avatar)

            with(itemView) {
                nameTextView.text = item.channel.channelTitle
                descriptionTextView.text = item.channel.channelBio
                // Selected state lets a marquee-ellipsized TextView scroll; it has no other
                // visible effect.
                descriptionTextView.isSelected = true

                ImageLoader.with(this)
                        .a_6(item.channel.channelAvatarUrl)
                        .a(options)
                        .a_6(c.b.a.c.d.c.c_2.f())
                        .a(c.b.a.g.a.c_2(avatarImageView).apply { e() })
            }

        }

        override fun d(item: PromotedChannelItem) {
            val activity = itemView.context as? FragmentActivity
            // If the context is not a FragmentActivity or the activity is already destroyed, the
            // avatar call below is skipped.
            if (activity == null || activity.isDestroyed) return

            ImageLoader.with(itemView)
                    .a(itemView.avatarImageView)
        }

    }

}
