package app.ui.items

import android.os.Bundle
import android.view.View
import c.g.a.b_2.b_3
import c.g.a.e.a_2
import it.welvania.android.subscribercount.R
import kotlinx.android.synthetic.main.item_saved_channels_loader.view.*

class LoaderItem(val seconds: Int, val showProgress: Boolean): a_2<LoaderItem.LoaderViewHolder>() {

    // Returns this file's own ViewHolder, which takes the given view as is.
    override fun a(view: View): LoaderViewHolder {
        return LoaderViewHolder(view)
    }

    override fun d(): Int {
        return R.layout.item_saved_channels_loader
    }

    override fun getType(): Int {
        return R.id.item_saved_channels_loader
    }

    class LoaderViewHolder(view: View) : b_3<LoaderItem>(view) {

        /**
         * A non-empty payload list applies only the keys in its first Bundle and skips the full
         * bind below.
         */
        override fun a(item: LoaderItem, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("item_seconds")) {
                    val seconds = bundle.getInt("item_seconds");
                    // -1 returns here, so an item_show_progress key in the same bundle is not
                    // applied.
                    if (seconds == -1) {
                        itemView.refreshProgressBar.a(true)
                        return
                    }
                    itemView.refreshProgressBar.a(false)
                    // Progress counts up as seconds count down from 15, e.g. seconds 5 gives 10f.
                    itemView.refreshProgressBar.progress = 15f.minus(seconds)
                }

                if (bundle.containsKey("item_show_progress")) {
                    itemView.refreshProgressBar.visibility = if (bundle.getBoolean("item_show_progress")) View.VISIBLE else View.GONE
                }

                return
            }
            // Visibility is set before the -1 check, so a full bind always applies it.
            itemView.refreshProgressBar.visibility = if (item.showProgress) View.VISIBLE else View.GONE

            if (item.seconds == -1) {
                itemView.refreshProgressBar.a(true)
                return
            }
            itemView.refreshProgressBar.a(false)
            itemView.refreshProgressBar.progress = 15f.minus(item.seconds)

        }

        override fun d(item: LoaderItem) {
            // nothing to release
        }
    }

}
