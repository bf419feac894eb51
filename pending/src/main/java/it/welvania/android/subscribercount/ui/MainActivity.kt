package it.welvania.android.subscribercount.ui

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import b.t.c.c_2
import b.t.c.e_2

import c.a.a.a.v

import com.ferfalk.simplesearchview.SimpleSearchView
import com.github.javiersantos.piracychecker.ExtensionsKt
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
import app.ui.SearchViewListener

import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.common.base.BaseActivity

import java.util.Timer

import m.a.a.n_2

/**
 * Main screen. It wires up navigation, search, ads and billing, and gets purchase updates through
 * BillingHelper.Listener.
 */
class MainActivity : BaseActivity(), BillingHelper.Listener {

    private lateinit var appBarConfiguration: e_2
    private lateinit var billingManager: BillingHelper

    // Used by the search listeners
    internal var timer = Timer()
    internal val pollInterval = 300L

    private val queryListener = SearchViewListener(this)
    private val searchViewListener = MainSearchListener(this)
    /**
     * Kept in a field because SharedPreferences holds change listeners weakly, so a local or
     * inline listener could be collected and stop firing.
     */
    private val preferenceListener = PremiumPreferenceListener(this)

    private fun initSearchView() {
        findViewById<SimpleSearchView>(ViewIds.searchView).setOnQueryTextListener(queryListener)
        findViewById<SimpleSearchView>(ViewIds.searchView).setOnSearchViewListener(searchViewListener)
    }

    private fun migrateData() {
        val existingDatabase = DatabaseHelper(this)

        // A null list from the old database skips the loop, and the flags below are still written.
        existingDatabase.getFavorites()?.forEach { subscription ->
            Log.d(className, subscription.toString())
            val repository = App.instance.createWorkHelper()
            repository.deleteChannel(subscription)
        }

        existingDatabase.getAlerts()?.forEach { alert ->
            Log.d(className, alert.toString())
            val repository = App.instance.createDataSource()
            repository.deleteAlert(alert)
        }

        // Writing both flags makes the check in onCreate fail on every later launch, so
        // migrateData runs once. apply() saves in the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("migrated_v7_to_X", true)
                .putBoolean("first_run_v8", false)
                .apply()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The search view gets the result first. If it reports it handled the result, super is not
        // called.
        if (findViewById<SimpleSearchView>(ViewIds.searchView).a(requestCode, resultCode, data)) {
            return
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        findViewById<SimpleSearchView>(ViewIds.searchView).b()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.mainToolbar))

        ExtensionsKt.a(this, PiracyCheckerConfig).f()
        appBarConfiguration = e_2.a_2(
                setOf(R.id.startFragment, R.id.alertsFragment, R.id.menuFragment)
        ).a()

        navigationController = b.t.a_2.a(this, R.id.navigationHostFragment)
        c_2.a(this, navigationController, appBarConfiguration)
        findViewById<BottomNavigationView>(ViewIds.mainNavigation).setOnNavigationItemSelectedListener(BottomNavListener(this))
        navigationController.a(NavDestinationListener(this))

        initSearchView()

        CoreSetup.setup(this)
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(preferenceListener)

        billingManager = BillingHelper(this, this)

        // Migrate data from previous version
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_run_v8", true)
                && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("migrated_v7_to_X", false)) {
            // This also runs on a fresh install, because the defaults (true for first_run_v8,
            // false for migrated_v7_to_X) pass the check when neither key exists.
            Log.i(className, "Migration checks succeeded. Let's migrate!")
            migrateData()
        }

        // Ads load for every level except REMOVED_ADS and FULL_PREMIUM. For those two, GONE hides
        // the banner and frees its space.
        if (PermissionPrefs.getPermissionLevel(this) != PermissionPrefs.PermissionLevel.REMOVED_ADS
                && PermissionPrefs.getPermissionLevel(this) != PermissionPrefs.PermissionLevel.FULL_PREMIUM) {
            val adRequest: AdRequest = AdRequest.Builder()
                    .b("3F2A0931BE8DF79D2F1653DE5FF856CE")
                    .b("75793F897E26538FBBA6406512C203DA")
                    .a()

            findViewById<AdView>(ViewIds.adView).a(adRequest)
        } else {
            findViewById<AdView>(ViewIds.adView).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection opened in onCreate.
        billingManager.disconnect()
    }

    @n_2
    fun onMainEvent(event: MessageEvent) {
        Snackbar.a(findViewById<CoordinatorLayout>(ViewIds.mainContainer), event.message, event.delay)
                .o()
    }

    override fun onResume() {
        super.onResume()
        // The tracked name is "Image~" plus the class simple name, e.g. "Image~MainActivity".
        // Nothing is tracked when appComponent is null.
        appComponent?.trackScreen("Image~" + this::class.java.simpleName)
    }

    override fun onSupportNavigateUp(): Boolean {
        findViewById<SimpleSearchView>(ViewIds.searchView).b()
        return navigationController.h()
    }

    override fun onPurchasesUpdated(purchases: List<v>) {
        Log.i(className, "Amount of purchases made: ${purchases.size} && permission is ${PermissionPrefs.getPermissionLevel(this)}")
        // An empty purchase list drops any non-DEFAULT level back to DEFAULT. A non-empty list
        // never raises the level here.
        if (purchases.isEmpty() && PermissionPrefs.getPermissionLevel(this)
                != PermissionPrefs.PermissionLevel.DEFAULT) {
            PermissionPrefs.setPermissionLevel(this, PermissionPrefs.PermissionLevel.DEFAULT)
            Log.i(className, "Revoked permission because subscription has ended.")
        }
    }

    override fun onBillingSetupFinished() {

    }
}
