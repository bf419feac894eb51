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

class AlertItem(val alert: Alert) : c.g.a.e.a_2<AlertItem.AlertViewHolder>() {
    override fun a(v: View): AlertViewHolder = AlertViewHolder(v)

    override fun d(): Int = R.layout.item_alert

    override fun getType(): Int = R.id.item_alert

    class AlertViewHolder(view: View) : c.g.a.b_2.b_3<AlertItem>(view) {
        override fun a(item: AlertItem, payloads: MutableList<Any>) {
            val requestOptions = RequestOptions()
                .a(R.drawable.default_avatar)
                .d(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.goalTextView).apply {
                text = item.alert.subscribersGoal.formatInt()
            }
            // Posted rather than run now, because the card width read inside is only measured once
            // layout has happened.
            itemView.post {
                AlertProgressUpdater(
                    this,
                    item
                )
                    .run()
            }
            // A new listener per bind keeps the click tied to the item currently bound to this
            // holder.
            itemView.findViewById<RelativeLayout>(ViewIds.editButtonContainer)
                .setOnClickListener(
                    AlertButtonClickListener(
                        this,
                        item
                    )
                )
            ImageLoader.with(itemView)
                .a_6(item.alert.avatarUrl)
                .a(requestOptions)
                .a_6(c.b.a.c.d.c.c_2.f())
                .into(
                    c.b.a.g.a.c_2(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).apply { e() }
                )
        }

        /**
         * Clears the goal text; the avatar call is skipped when the context is not a
         * FragmentActivity or that activity is destroyed.
         */
        override fun d(item: AlertItem) {
            itemView.findViewById<TextView>(ViewIds.goalTextView).text = null
            val activity = itemView.context as? FragmentActivity
            if (activity != null && !activity.isDestroyed) {
                ImageLoader.with(itemView).a(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }
    }
}
