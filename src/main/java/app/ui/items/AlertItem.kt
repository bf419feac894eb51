/*
 * Shows one alert as a list row with its subscriber goal as text, a progress bar sized against the
 * goal, a tappable edit area and an avatar image. Binding sets the text, posts an
 * AlertProgressUpdater to size the bar after layout, attaches an AlertButtonClickListener and
 * starts the avatar load; unbinding clears the goal text and the image request.
 */
package app.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.util.formatInt
import app.image.glide.ImageLoader
import app.resources.ViewIds
import com.bumptech.glide.request.RequestOptions
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Alert

class AlertItem(val alert: Alert) : com.mikepenz.fastadapter.items.AbstractItem<AlertItem.AlertViewHolder>() {
    override fun getViewHolder(v: View): AlertViewHolder = AlertViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_alert

    override val type: Int get() = R.id.item_alert

    class AlertViewHolder(view: View) : com.mikepenz.fastadapter.FastAdapter.ViewHolder<AlertItem>(view) {
        override fun bindView(item: AlertItem, payloads: List<Any>) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.goalTextView).apply {
                text = item.alert.subscribersGoal.formatInt()
            }
            // Posting defers sizing until the view has been laid out, because the progress card's
            // width, which the bar is scaled against, is zero before layout.
            itemView.post {
                AlertProgressUpdater(
                    this,
                    item
                )
                    .run()
            }
            itemView.findViewById<RelativeLayout>(ViewIds.editButtonContainer)
                .setOnClickListener(
                    AlertButtonClickListener(
                        this,
                        item
                    )
                )
            // The default avatar shows while loading and on failure; waitForLayout makes the
            // target take its size from the laid-out ImageView.
            ImageLoader.with(itemView)
                .loadString(item.alert.avatarUrl)
                .apply(requestOptions)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(
                    com.bumptech.glide.request.target.DrawableImageViewTarget(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).apply { waitForLayout() }
                )
        }

        override fun unbindView(item: AlertItem) {
            itemView.findViewById<TextView>(ViewIds.goalTextView).text = null
            // Clearing is skipped when the context is not a FragmentActivity or the activity is
            // already destroyed.
            val activity = itemView.context as? FragmentActivity
            if (activity != null && !activity.isDestroyed) {
                ImageLoader.with(itemView).clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }
    }
}
