/*
 * Renders a saved channel as a FastAdapter row with its title, an animated subscriber count, a
 * recent-change indicator and an alert bell. A full bind fills every view and attaches an
 * AddAlertClickListener. A bind carrying a Bundle payload only updates the count and difference,
 * so the ticker can animate without reloading the avatar. The bell is tinted when the data source
 * holds an alert for the channel's id. showSubscriberDifference formats and colours the change and
 * serves both bind paths.
 */
package app.ui.items

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.glide.ImageLoader
import app.image.glide.isWithinMinutes
import app.core.util.formatInt
import app.core.util.toInt
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.robinhood.ticker.TickerUtils
import androidx.core.content.ContextCompat
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel
import kotlinx.android.synthetic.main.item_saved_channel.view.*

class SavedChannelItem(val channel: Channel, val isShowDifference: Boolean = true) : AbstractItem<SavedChannelItem.SavedChannelViewHolder>() {
    override val type: Int get() = R.id.item_saved_channel

    override fun getViewHolder(v: View) = SavedChannelViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_saved_channel

    class SavedChannelViewHolder(view: View) : FastAdapter.ViewHolder<SavedChannelItem>(view) {

        override fun bindView(item: SavedChannelItem, payloads: List<Any>) {
            with(itemView) {
                // The ticker gets its digit character lists on every bind, before either path sets
                // its text.
                subscriberCountTickerView.setCharacterLists(TickerUtils.provideNumberList())
            }

            // Only the first payload is read, and it must be a Bundle or the cast throws. After
            // the keys present are applied, the method returns, leaving the title, avatar and bell
            // as they were.
            if (payloads.isNotEmpty()) {
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("item_subscriber_count"))
                    itemView.subscriberCountTickerView.setText(bundle.getInt("item_subscriber_count").formatInt())

                if (bundle.containsKey("item_subscriber_difference"))
                    showSubscriberDifference(bundle.getInt("item_subscriber_difference"))

                return
            }

            val options = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)

            with(itemView) {
                nameTextView.text = item.channel.title
                nameTextView.isSelected = true
                subscriberCountTickerView.setText(item.channel.subscribers.formatInt())
                // Shows the difference view when toInt yields a value; a null result falls back to
                // GONE.
                subscribersDifferenceTextView.visibility = item.isShowDifference.toInt(View.VISIBLE) ?: View.GONE

                ImageLoader.with(this)
                        .loadString(item.channel.avatarUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(DrawableImageViewTarget(avatarImageView).apply { waitForLayout() })

                // The stored difference is shown only when the channel's timestamp is within 10
                // minutes.
                if (isWithinMinutes(10, item.channel.timestamp))
                    showSubscriberDifference(item.channel.subscriberDifference)

                // A recycled row may still carry another channel's tint, so the bell is reset first.
                addAlertIconImageView.imageTintList = null
                // getAlertById returns null when no alert exists for this channel id, which leaves
                // the bell untinted.
                App.instance.createDataSource().getAlertById(item.channel.channelId)?.let {
                    // An alert exists for this channel

                    addAlertIconImageView.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                    )
                }

                // A new listener is attached on each full bind, so it always holds the item
                // currently bound.
                addAlertButtonContainer.setOnClickListener(AddAlertClickListener(this@SavedChannelViewHolder, item))
            }
        }

        fun showSubscriberDifference(subscriberDifference: Int) {
            with(itemView.subscribersDifferenceTextView) {
                when {
                    subscriberDifference < 0 -> {
                        setTextColor(context.resources.getColor(R.color.red_A400))
                        // Drops the minus sign from the text and formats the magnitude: -1234
                        // becomes "-1234", then "1234", then 1234, and the text is "▼ " plus its
                        // formatted form.
                        text = "▼ " + "$subscriberDifference".removeRange(0, 1).toInt().formatInt()
                    }
                    subscriberDifference > 0 -> {
                        setTextColor(context.resources.getColor(R.color.green_A400))
                        text = "▲ " + subscriberDifference.formatInt()
                    }
                    else -> {
                        setTextColor(context.resources.getColor(R.color.blue_grey_400))
                        text = subscriberDifference.formatInt()     // 0
                    }
                }
            }
        }

        override fun unbindView(item: SavedChannelItem) {
            val activity = itemView.context as? FragmentActivity
            // Clearing the avatar is skipped when there is no live host activity.
            if (activity == null || activity.isDestroyed) return

            ImageLoader.with(itemView)
                    .clear(itemView.avatarImageView)
        }

    }

}
