/*
 * Renders a promoted channel as a FastAdapter list row showing its title, bio and avatar.
 * FastAdapter builds the view from layoutRes, tells rows apart by type and hands the view to the
 * view holder. bindView fills the row, and unbindView cancels the avatar load when the row is
 * recycled.
 */
package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Promotion
import kotlinx.android.synthetic.main.item_promoted_channel.view.*

class PromotedChannelItem(val channel: Promotion.Channel) : AbstractItem<PromotedChannelItem.PromotedChannelViewHolder>() {

    // Distinguishes this row kind from the other row kinds in the same adapter.
    override val type: Int get() = R.id.item_promoted_channel

    override fun getViewHolder(v: View) = PromotedChannelViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_promoted_channel

    class PromotedChannelViewHolder(view: View) : FastAdapter.ViewHolder<PromotedChannelItem>(view) {

        override fun bindView(item: PromotedChannelItem, payloads: List<Any>) {

            // The default avatar shows both while loading and when the URL fails to load.
            val options = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)

            with(itemView) {
                nameTextView.text = item.channel.channelTitle
                descriptionTextView.text = item.channel.channelBio
                // A TextView scrolls marquee text only while it is selected, so this lets a long
                // bio scroll if the layout enables marquee.
                descriptionTextView.isSelected = true

                // waitForLayout makes the target wait until the ImageView is laid out before
                // taking its size, and the crossfade blends the avatar in over the placeholder.
                ImageLoader.with(this)
                        .loadString(item.channel.channelAvatarUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(DrawableImageViewTarget(avatarImageView).apply { waitForLayout() })
            }

        }

        override fun unbindView(item: PromotedChannelItem) {
            val activity = itemView.context as? FragmentActivity
            // With no host activity, or a destroyed one, the clear is skipped rather than making
            // an image call against it.
            if (activity == null || activity.isDestroyed) return

            ImageLoader.with(itemView)
                    .clear(itemView.avatarImageView)
        }

    }

}
