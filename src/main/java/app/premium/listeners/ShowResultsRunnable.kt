/*
 * Applies a subscription query result to the premium fragment's view. Within one animated
 * transition it hides the progress bar, then shows either the content group with the first SKU's
 * price or the error group. The fragment is reached through the listener given at construction.
 */
package app.premium.listeners

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.resources.ViewIds
import com.android.billingclient.api.SkuDetails
import it.welvania.android.subscribercount.R

class ShowResultsRunnable(private val listener: PremiumItemsListener, private val responseCode: Int, private val skuDetailsList: List<SkuDetails>) : Runnable {
    override fun run() {
        val premiumFragment = listener.fragment
        val root = premiumFragment.requireView()
        val container: ConstraintLayout = root.findViewById(ViewIds.container)
        val transition = AutoTransition().apply {
            duration = (premiumFragment.resources.getInteger(R.integer.animation_duration_default)).toLong()
        }
        // Begun before any visibility change, so all changes animate together.
        TransitionManager.beginDelayedTransition(container, transition)
        // Response code 0 means the query succeeded
        if (responseCode == 0 && skuDetailsList.size > 0) {
            val priceTextView: TextView = root.findViewById(ViewIds.priceTextView)
            // Only element 0 is shown: with three SkuDetails, the first one's price string appears
            // and the rest are ignored.
            priceTextView.text = skuDetailsList[0].price
            val contentGroup: Group = root.findViewById(ViewIds.contentGroup)
            contentGroup.visibility = View.VISIBLE
            val progressBar: ProgressBar = root.findViewById(ViewIds.progressBar)
            progressBar.visibility = View.GONE
        } else {
            // This branch runs for any nonzero code, and for code 0 with an empty list; the
            // content group is left as it was.
            val errorGroup: Group = root.findViewById(ViewIds.errorGroup)
            errorGroup.visibility = View.VISIBLE
            val progressBar: ProgressBar = root.findViewById(ViewIds.progressBar)
            progressBar.visibility = View.GONE
        }
    }
}
