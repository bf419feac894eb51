/*
 * Shows the action bar's up button after every navigation, whatever the destination or arguments;
 * with no action bar nothing happens.
 */
package app.channel

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import it.welvania.android.subscribercount.ui.channel.ChannelActivity

class DestinationChangedListener(private val activity: ChannelActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
