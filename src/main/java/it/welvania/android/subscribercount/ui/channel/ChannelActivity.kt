/*
 * Hosts the channel pages in a navigation graph, under a toolbar and above a bottom navigation
 * bar, and shows a banner ad to users without an ad-free permission level. onCreate wires the
 * toolbar, the navigation controller and its listeners, then either loads the ad or hides it. Back
 * presses go first to the page currently shown in the navigation host.
 */
package it.welvania.android.subscribercount.ui.channel

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.channel.DestinationChangedListener
import app.channel.NavigationItemListener
import app.core.BackPressHandler
import app.image.glide.PermissionPrefs
import app.resources.ViewIds
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.common.base.BaseActivity

class ChannelActivity : BaseActivity() {

    /**
     * Only a current page that implements BackPressHandler can take over the back press. If
     * handleBackPress returns true the press is consumed, and if it returns false the default
     * handling runs once; the early return stops it from running twice. With no host, no current
     * page, or a page that is not a handler, the default handling runs.
     */
    override fun onBackPressed() {
        val navigationHost = supportFragmentManager.findFragmentById(R.id.navigationHostFragment)
        if(navigationHost != null){
            val childManager = navigationHost.childFragmentManager
            val current = childManager.primaryNavigationFragment
            if(current != null){
                // The current page may handle the back press itself
                val backHandler = current as? BackPressHandler
                if(backHandler != null){
                    if(!backHandler.handleBackPress()){
                        super.onBackPressed()
                    }
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher shortcut opens ytstats://channel/{id}: its id becomes the channel_id extra that
        // the pages read, before they are created.
        intent.data?.takeIf { it.scheme == "ytstats" && it.host == "channel" && !intent.hasExtra("channel_id") }
            ?.lastPathSegment?.let { intent.putExtra("channel_id", it) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)
        val toolbar = findViewById<Toolbar>(ViewIds.mainToolbar)
        setSupportActionBar(toolbar)

        navigationController = Navigation.findNavController(this, R.id.navigationHostFragment)
        setupActionBarWithNavController(navigationController)
        findViewById<BottomNavigationView>(ViewIds.mainNavigation).setOnNavigationItemSelectedListener(
            NavigationItemListener(this))

        navigationController.addOnDestinationChangedListener(DestinationChangedListener(this))

        // Ads load for every permission level except REMOVED_ADS and FULL_PREMIUM. For those two
        // levels the ad view is set to GONE, so it takes no space in the layout.
        if(PermissionPrefs.getPermissionLevel(this) != PermissionPrefs.PermissionLevel.REMOVED_ADS && PermissionPrefs.getPermissionLevel(this) != PermissionPrefs.PermissionLevel.FULL_PREMIUM){
            val adRequest = AdRequest.Builder()
                .addTestDevice("3F3C2BECA9AF3EE17B9811A8F5D032E6")
                .addTestDevice("75B841127EC3592D1F284958AC28A719")
                .build()
            findViewById<AdView>(ViewIds.adView).loadAd(adRequest)
        }else{
            findViewById<AdView>(ViewIds.adView).visibility = View.GONE
        }
    }

    /**
     * The Up arrow closes the whole activity rather than stepping back through the navigation
     * graph, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~ChannelActivity")
    }
}
