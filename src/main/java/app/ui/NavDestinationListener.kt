/*
 * Closes the activity's search view whenever navigation reaches any destination other than the
 * search screen, so the search bar stays open only there.
 */
package app.ui

import android.os.Bundle
import app.resources.ViewIds
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.MainActivity

class NavDestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Only searchFragment leaves the search view open.
        if (destination.id != R.id.searchFragment) {
            // The view is looked up by ViewIds.searchView on every change, so it must exist in the
            // activity's layout or this call fails.
            activity.findViewById<SimpleSearchView>(ViewIds.searchView).closeSearch()
        }
    }

}
