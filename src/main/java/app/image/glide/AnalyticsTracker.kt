/*
 * Sends screen views and events to a Google Analytics tracker, and reports each event to Firebase
 * Analytics as well. The two methods are independent, and each takes plain strings for what it
 * reports.
 */
package app.image.glide

import android.os.Bundle
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(
    private val tracker: Tracker,
    private val firebaseAnalytics: FirebaseAnalytics
) {

    fun trackScreen(screenName: String) {
        tracker.setScreenName(screenName) // Set screen name.
        tracker.send(HitBuilders.AppViewBuilder().build()) // Send a screen view.
    }

    fun trackEvent(labelId: String, catId: String, actionId: String) {
        tracker.send(HitBuilders.EventBuilder().apply {
            setCategory(catId)
            setAction(actionId)
            setLabel(labelId)
        }.build())
        // Firebase gets a fixed event name with only the label and action as parameters, so catId
        // reaches Google Analytics alone.
        val bundle = Bundle()
        bundle.putString("label", labelId)
        bundle.putString("action", actionId)
        firebaseAnalytics.logEvent("category", bundle)
    }
}
