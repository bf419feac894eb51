package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import c.g.a.b_2.b_3
import c.g.a.e.a_2
import com.bumptech.glide.request.RequestOptions
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Search
import kotlinx.android.synthetic.main.item_search_result.view.*

class ChannelItem2(val channel: Search.Channel) : a_2<ChannelItem2.ChannelViewHolder>() {

    override fun a(view: View): ChannelViewHolder {
        return ChannelViewHolder(view)
    }

    override fun d(): Int {
        return R.layout.item_search_result
    }

    override fun getType(): Int {
        return R.id.item_search_result_channel
    }

    class ChannelViewHolder(view: View) : b_3<ChannelItem2>(view) {

        /**
         * Payloads are ignored; every bind redoes the text and image.
         */
        override fun a(item: ChannelItem2, payloads: MutableList<Any>) {
            val options = RequestOptions()
                    .a(R.drawable.default_avatar)
                    .d(R.drawable.default_avatar)

            with(item.channel.snippet) {
                itemView.nameTextView.text = title
                itemView.channelIdTextView.text = channelId
                itemView.channelIdTextView.isSelected = true
                // No image is requested when the high thumbnail URL is null.
                thumbnails?.high?.url?.let {
                    ImageLoader.with(itemView)
                            .a_6(it)
                            .a(options)
                            .a_6(c.b.a.c.d.c.c_2.f())
                            .a(c.b.a.g.a.c_2(itemView.avatarImageView).apply { e() })
                }
            }

        }

        /**
         * The release runs only when the context is a FragmentActivity that is not destroyed, so
         * no request is made for a dead activity.
         */
        override fun d(item: ChannelItem2) {
            (itemView.context as? FragmentActivity)?.let {
                if (!it.isDestroyed) {
                    ImageLoader.with(itemView).a(itemView.avatarImageView)
                }
            }
        }

    }
}
