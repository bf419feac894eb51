package app.ui

import android.os.Bundle
import app.resources.ViewIds
import b.t.i_2
import b.t.l_2
import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.MainActivity

class NavDestinationListener(val activity: MainActivity) : i_2.a_2 {

    override fun a(controller: i_2, destination: l_2, arguments: Bundle?) {
        // Only searchFragment skips the b() call on the search view.
        if (destination.e() != R.id.searchFragment) {
            activity.findViewById<SimpleSearchView>(ViewIds.searchView).b()
        }
    }

}
