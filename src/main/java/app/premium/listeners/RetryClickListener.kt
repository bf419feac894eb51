/*
 * Retries the subscription query after a failure: it animates the error group out and the progress
 * bar in, then calls querySubscriptions on the fragment.
 */
package app.premium.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.resources.ViewIds
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.premium.PremiumFragment

class RetryClickListener(private val premiumFragment: PremiumFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireView throws if the fragment currently has no view.
        val root = premiumFragment.requireView()
        val container: ConstraintLayout = root.findViewById(ViewIds.container)
        val transition = AutoTransition().apply {
            // The duration comes from an integer resource and is converted to the Long the
            // transition expects.
            duration = (premiumFragment.resources.getInteger(R.integer.animation_duration_default)).toLong()
        }
        // Must come before the visibility changes, so the transition records the start state and
        // animates them.
        TransitionManager.beginDelayedTransition(container, transition)
        val errorGroup: Group = root.findViewById(ViewIds.errorGroup)
        errorGroup.visibility = View.GONE
        val progressBar: ProgressBar = root.findViewById(ViewIds.progressBar)
        progressBar.visibility = View.VISIBLE
        premiumFragment.querySubscriptions()
    }
}
