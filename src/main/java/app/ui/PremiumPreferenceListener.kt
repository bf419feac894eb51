/*
 * Hides the activity's banner ad once the stored permission level changes to a tier without ads.
 * It reacts only to the permissionLevel key and reads the new level through PermissionPrefs rather
 * than from the prefs argument. It never makes the ad visible again.
 */
package app.ui

import android.content.SharedPreferences
import android.view.View
import app.image.glide.PermissionPrefs
import app.resources.ViewIds
import com.google.android.gms.ads.AdView
import it.welvania.android.subscribercount.ui.MainActivity

class PremiumPreferenceListener(val activity: MainActivity) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // FULL_PREMIUM and REMOVED_ADS both qualify; any other level leaves the ad as it is.
        if (key == "permissionLevel" &&
            (PermissionPrefs.getPermissionLevel(
                activity
            ) == PermissionPrefs.PermissionLevel.FULL_PREMIUM ||
                    PermissionPrefs.getPermissionLevel(
                        activity
                    ) == PermissionPrefs.PermissionLevel.REMOVED_ADS)
        ) {
            val adView: AdView = activity.findViewById(ViewIds.adView)
            adView.visibility = View.GONE
        }
    }
}
