package app.ui.items

import android.view.View
import app.resources.ViewIds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import it.welvania.android.subscribercount.R

/**
 * Carries no data of its own; every instance binds the same ad layout and view type.
 */
class AdItem : c.g.a.e.a_2<AdItem.AdViewHolder>() {
    override fun a(v: View): AdViewHolder = AdViewHolder(v)

    override fun d(): Int = R.layout.item_ad

    override fun getType(): Int = R.id.item_ad

    class AdViewHolder(view: View) : c.g.a.b_2.b_3<AdItem>(view) {
        override fun a(item: AdItem, payloads: MutableList<Any>) {
            // A new request is built on every bind and handed to the item's AdView; the two hex
            // strings are passed unchanged.
            val adRequest = AdRequest.Builder()
                .b("3F2A0931BE8DF79D2F1653DE5FF856CE")
                .b("75793F897E26538FBBA6406512C203DA")
                .a()
            val adView = itemView.findViewById<AdView>(ViewIds.adView)
            adView.a(adRequest)
        }

        override fun d(item: AdItem) {
            // Do nothing
        }
    }
}
