/*
 * Hosts the main navigation screen. onCreate inflates the layout, installs the toolbar and starts
 * the piracy checker. It then binds the navigation controller to the action bar and the bottom
 * navigation, attaches the search listeners, registers a preference listener and creates the
 * billing helper. It also runs a one-time data migration and either loads or hides the banner ad.
 * The billing helper reports purchases back through onPurchasesUpdated, which can lower the stored
 * permission level, and onDestroy releases that helper and cancels the timer the search listeners
 * share.
 */
package it.welvania.android.subscribercount.ui

import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.android.billingclient.api.Purchase

import com.ferfalk.simplesearchview.SimpleSearchView
import com.github.javiersantos.piracychecker.piracyChecker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

import app.resources.ViewIds
import app.android.subscriber.count.core.CoreSetup
import app.billing.BillingHelper
import app.database.DatabaseHelper
import app.image.glide.PermissionPrefs
import app.events.MessageEvent
import app.ui.BottomNavListener
import app.ui.MainSearchListener
import app.ui.NavDestinationListener
import app.ui.PiracyCheckerConfig
import app.ui.PremiumPreferenceListener
import app.ui.SearchQueryListener

import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.common.base.BaseActivity

import java.util.Timer

import org.greenrobot.eventbus.Subscribe

/**
 * Main screen. It wires up navigation, search, ads and billing, and gets purchase updates through
 * BillingHelper.PurchaseListener.
 */
class MainActivity : BaseActivity(), BillingHelper.PurchaseListener {

    /**
     * Built in onCreate from three top-level destinations, so NavigationUI shows no Up arrow on
     * any of them.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Created in onCreate with this activity as its purchase listener and released in onDestroy.
     */
    private lateinit var billingManager: BillingHelper

    // Used by the search listeners
    internal var timer = Timer()
    internal val searchDelay = 300L

    private val queryListener = SearchQueryListener(this)
    private val searchViewListener = MainSearchListener(this)
    /**
     * Registered as a shared-preference change listener in onCreate.
     */
    private val preferenceListener = PremiumPreferenceListener(this)

    private fun initSearchView() {
        findViewById<SimpleSearchView>(ViewIds.searchView).setOnQueryTextListener(queryListener)
        findViewById<SimpleSearchView>(ViewIds.searchView).setOnSearchViewListener(searchViewListener)
    }

    /**
     * Copies favourites and alerts from the older DatabaseHelper store into the current repository
     * and data source. If either getter returns null, that loop is skipped without failing.
     * Afterwards it writes both flags so that the migration check in onCreate is false on every
     * later start.
     */
    private fun migrateData() {
        val existingDatabase = DatabaseHelper(this)

        existingDatabase.getFavorites()?.forEach { channel ->
            Log.d(className, channel.toString())
            App.instance.createChannelRepository().insertChannel(channel)
        }

        existingDatabase.getAlerts()?.forEach { alert ->
            Log.d(className, alert.toString())
            App.instance.createDataSource().insertAlert(alert)
        }

        // apply writes in the background, and it is only reached after both copy loops have
        // finished.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("migrated_v7_to_X", true)
                .putBoolean("first_run_v8", false)
                .apply()
    }

    /**
     * The search view is closed before the default back handling runs, so one press does both.
     */
    override fun onBackPressed() {
        findViewById<SimpleSearchView>(ViewIds.searchView).closeSearch()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // The toolbar must be the support action bar before setupActionBarWithNavController, which
        // then drives its title and Up button.
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.mainToolbar))

        piracyChecker { PiracyCheckerConfig.configureChecker(this) }.start()
        appBarConfiguration = AppBarConfiguration.Builder(
                setOf(R.id.startFragment, R.id.alertsFragment, R.id.menuFragment)
        ).build()

        // Assigned here because NavigationUI and the destination listener below both need it.
        navigationController = Navigation.findNavController(this, R.id.navigationHostFragment)
        NavigationUI.setupActionBarWithNavController(this, navigationController, appBarConfiguration)
        findViewById<BottomNavigationView>(ViewIds.mainNavigation).setOnNavigationItemSelectedListener(BottomNavListener(this))
        navigationController.addOnDestinationChangedListener(NavDestinationListener(this))

        initSearchView()

        CoreSetup.setup(this)
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(preferenceListener)

        billingManager = BillingHelper(this, this)

        // Migrate data from previous version
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_run_v8", true)
                && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("migrated_v7_to_X", false)) {
            // Reached only when first_run_v8 is true or unset and migrated_v7_to_X is false or
            // unset. For example, a fresh install with neither key gives true && !false, so
            // migrateData runs once, and the flags it writes make this test false from then on.
            Log.i(className, "Migration checks succeeded. Let's migrate!")
            migrateData()
        }

        // Ads load for every permission level except REMOVED_ADS and FULL_PREMIUM. For those two
        // levels the AdView is set to GONE, so it takes no layout space.
        if (PermissionPrefs.getPermissionLevel(this) != PermissionPrefs.PermissionLevel.REMOVED_ADS
                && PermissionPrefs.getPermissionLevel(this) != PermissionPrefs.PermissionLevel.FULL_PREMIUM) {
            val adRequest: AdRequest = AdRequest.Builder()
                    .addTestDevice("3FC1F6DD1339322DFCD4D9D6AB7FCF24")
                    .addTestDevice("75AA9986BA4B9E966209D66A57FB742E")
                    .build()

            findViewById<AdView>(ViewIds.adView).loadAd(adRequest)
        } else {
            findViewById<AdView>(ViewIds.adView).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing helper and cancels the search timer; a cancelled java.util.Timer
        // accepts no further tasks.
        billingManager.release()
        timer.cancel()
    }

    /**
     * EventBus delivers each MessageEvent here. It is shown as a Snackbar in the main coordinator
     * layout, using the event's own message and duration.
     */
    @Subscribe
    fun onMainEvent(event: MessageEvent) {
        Snackbar.make(findViewById<CoordinatorLayout>(ViewIds.mainContainer), event.message, event.duration)
                .show()
    }

    override fun onResume() {
        super.onResume()
        // The tracked name is "Image~" plus the class simple name, e.g. "Image~MainActivity".
        analytics.trackScreen("Image~" + this::class.java.simpleName)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the search view before navigating up, so the search is not left open on the next
        // destination.
        findViewById<SimpleSearchView>(ViewIds.searchView).closeSearch()
        return navigationController.navigateUp()
    }

    /**
     * This method only ever revokes. An empty purchase list with any non-DEFAULT level, for
     * example FULL_PREMIUM, resets the level to DEFAULT. A non-empty list leaves the stored level
     * unchanged.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        Log.i(className, "Amount of purchases made: ${purchases.size} && permission is ${PermissionPrefs.getPermissionLevel(this)}")
        if (purchases.isEmpty() && PermissionPrefs.getPermissionLevel(this)
                != PermissionPrefs.PermissionLevel.DEFAULT) {
            PermissionPrefs.setPermissionLevel(this, PermissionPrefs.PermissionLevel.DEFAULT)
            Log.i(className, "Revoked permission because subscription has ended.")
        }
    }

    override fun onBillingSetupFinished() {

    }
}
