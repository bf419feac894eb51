/*
 * Maps bottom navigation taps to global navigation actions on the activity's navigation
 * controller, and ignores a tap on the destination that is already shown.
 */
package app.ui

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.MainActivity

class BottomNavListener(val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // When currentDestination is null the comparison is false, so navigation still runs.
        if (activity.navigationController.currentDestination?.id == menuItem.itemId) {
            // Returning false leaves the item unselected and skips navigating to the current
            // destination again.
            return false
        }
        when (menuItem.itemId) {
            R.id.startFragment -> {
                activity.navigationController.navigate(R.id.action_global_startFragment)
            }
            R.id.alertsFragment -> {
                activity.navigationController.navigate(R.id.action_global_alertsFragment)
            }
            R.id.menuFragment -> {
                activity.navigationController.navigate(R.id.action_global_menuFragment)
            }
        }
        // Also returns true for item ids the when block does not list, so such an item is marked
        // selected without any navigation.
        return true
    }
}
