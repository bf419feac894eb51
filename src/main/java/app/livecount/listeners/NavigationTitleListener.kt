/*
 * Titles navigation destinations after one channel: on every destination change, the new
 * destination's label is overwritten with the channel's snippet title.
 */
package app.livecount.listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import it.welvania.android.subscribercount.data.model.Info

class NavigationTitleListener(val item: Info.Item): NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        destination.label = item.snippet.title
    }
}
