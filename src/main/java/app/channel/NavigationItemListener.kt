/*
 * Routes bottom navigation selections to the analytics or live counter screen through global
 * navigation actions on the activity's controller.
 */
package app.channel

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.channel.ChannelActivity

class NavigationItemListener(private val activity: ChannelActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val currentDestinationId = activity.navigationController.currentDestination?.id
        // Reselecting the screen already shown returns false and does not navigate again. An item
        // id matching neither branch below is not navigated but still returns true.
        if (currentDestinationId == item.itemId) {
            return false
        }

        when (item.itemId) {
            R.id.analyticsFragment -> {
                activity.navigationController.navigate(R.id.action_global_analyticsFragment)
            }
            R.id.liveCounterFragment -> {
                activity.navigationController.navigate(R.id.action_global_liveCounterFragment)
            }
        }

        return true
    }
}
