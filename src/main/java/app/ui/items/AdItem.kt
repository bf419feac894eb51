/*
 * Supplies a list row that hosts a banner ad view in the FastAdapter list; each bind builds a
 * fresh ad request and loads it into the row's AdView.
 */
package app.ui.items

import android.view.View
import app.resources.ViewIds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import it.welvania.android.subscribercount.R

class AdItem : AbstractItem<AdItem.AdViewHolder>() {
    override fun getViewHolder(v: View): AdViewHolder = AdViewHolder(v)

    override val layoutRes: Int get() = R.layout.item_ad

    override val type: Int get() = R.id.item_ad

    class AdViewHolder(view: View) : FastAdapter.ViewHolder<AdItem>(view) {
        override fun bindView(item: AdItem, payloads: List<Any>) {
            // A new request is built and loaded on every bind, so a recycled row asks for another
            // ad; the two registered devices receive test ads.
            val adRequest = AdRequest.Builder()
                .addTestDevice("3FC1F6DD1339322DFCD4D9D6AB7FCF24")
                .addTestDevice("75AA9986BA4B9E966209D66A57FB742E")
                .build()
            val adView = itemView.findViewById<AdView>(ViewIds.adView)
            adView.loadAd(adRequest)
        }

        override fun unbindView(item: AdItem) {
            // Do nothing
        }
    }
}
