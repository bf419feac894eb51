/*
 * A FastAdapter row for one search result channel. It supplies the layout and a type id to the
 * adapter. Its holder fills the row with the snippet's title and channel id and loads the avatar
 * through ImageLoader with Glide options. When the row is unbound, the holder clears the avatar
 * request, so a recycled row does not receive an image meant for an earlier channel.
 */
package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.RequestOptions
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Search
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchChannelItem(val channel: Search.Channel) : AbstractItem<SearchChannelItem.ChannelViewHolder>() {

    override fun getViewHolder(view: View): ChannelViewHolder {
        return ChannelViewHolder(view)
    }

    // The adapter inflates this layout, and the holder reaches its views through synthetic
    // properties.
    override val layoutRes: Int get() {
        return R.layout.item_search_result
    }

    // The adapter tells row kinds apart by this id, so it must differ from every other item type's
    // id.
    override val type: Int get() {
        return R.id.item_search_result_channel
    }

    class ChannelViewHolder(view: View) : FastAdapter.ViewHolder<SearchChannelItem>(view) {

        /**
         * Payloads are ignored; every bind redoes the text and image.
         */
        override fun bindView(item: SearchChannelItem, payloads: List<Any>) {
            // The default avatar shows while the image loads and also when loading fails.
            val options = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)

            with(item.channel.snippet) {
                itemView.nameTextView.text = title
                itemView.channelIdTextView.text = channelId
                // Being selected lets a TextView with marquee ellipsizing scroll a long id;
                // otherwise it has no visible effect.
                itemView.channelIdTextView.isSelected = true
                // No image is requested when the high thumbnail URL is null.
                thumbnails?.high?.url?.let {
                    // waitForLayout makes the target wait until the image view has a size, so
                    // Glide loads at the size the view was laid out with.
                    ImageLoader.with(itemView)
                            .loadString(it)
                            .apply(options)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(DrawableImageViewTarget(itemView.avatarImageView).apply { waitForLayout() })
                }
            }

        }

        /**
         * The release runs only when the context is a FragmentActivity that is not destroyed, so
         * no request is made for a dead activity.
         */
        override fun unbindView(item: SearchChannelItem) {
            (itemView.context as? FragmentActivity)?.let {
                if (!it.isDestroyed) {
                    // clear cancels any load still running for this view and releases what it
                    // holds.
                    ImageLoader.with(itemView).clear(itemView.avatarImageView)
                }
            }
        }

    }
}
