/*
 * Renders a recommended channel as a FastAdapter list row with its name, formatted subscriber
 * count and small thumbnail. bindView fills the row when FastAdapter binds it. unbindView cancels
 * the thumbnail load and blanks both texts, so a recycled row shows nothing stale.
 */
package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import app.core.util.formatInt
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.ChannelList
import kotlinx.android.synthetic.main.item_recommended_channel.view.*

class RecommendedChannelItem(val channel: ChannelList.Channel) : AbstractItem<RecommendedChannelItem.RecommendedChannelViewHolder>() {

    // Separates recommended rows from the other row kinds in the same adapter.
    override val type: Int get() = R.id.item_recommended_channel

    override fun getViewHolder(v: View) = RecommendedChannelViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_recommended_channel

    class RecommendedChannelViewHolder(view: View) : FastAdapter.ViewHolder<RecommendedChannelItem>(view) {

        override fun bindView(item: RecommendedChannelItem, payloads: List<Any>) {

            val options = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)

            with(itemView) {
                nameTextView.text = item.channel.name
                // formatInt turns the raw integer count into display text.
                subscribersTextView.text = item.channel.count.formatInt()

                // Unlike the promoted row, there is no crossfade here; the default avatar covers
                // both loading and failure.
                ImageLoader.with(this)
                        .loadString(item.channel.thumbSmall)
                        .apply(options)
                        .into(DrawableImageViewTarget(avatarImageView).apply { waitForLayout() })
            }

        }

        override fun unbindView(item: RecommendedChannelItem) {
            val activity = itemView.context as? FragmentActivity
            // The image clear runs only while the activity is alive, but the two texts below are
            // blanked in every case.
            if (activity != null && !activity.isDestroyed) {
                ImageLoader.with(itemView.context)
                        .clear(itemView.avatarImageView)
            }

            itemView.nameTextView.text = null
            itemView.subscribersTextView.text = null
        }

    }

}
