/*
 * Starts MainActivity with the stub server rule in place and checks navigation, the one-time move
 * of the legacy database into the current store, and how the banner reacts to the premium level.
 * Each start builds a new activity against the same store, so a second start shows what the first
 * one left behind.
 */
package it.welvania.android.subscribercount.ui

import android.view.View
import androidx.navigation.Navigation
import app.database.DatabaseHelper
import app.image.glide.PermissionPrefs
import app.resources.ViewIds
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.StubServerRule
import it.welvania.android.subscribercount.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * setup() takes the activity through create, start and resume to visible before returning it.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun bottomNavigationReachesStartAlertsAndMenu() {
        val activity = start()
        val navigation = Navigation.findNavController(activity, R.id.navigationHostFragment)
        val bottomBar = activity.findViewById<BottomNavigationView>(ViewIds.mainNavigation)
        assertEquals(R.id.startFragment, navigation.currentDestination!!.id)
        // The wait after each selection lets posted navigation work run before the next one;
        // ending on startFragment checks the way back.
        for (destination in listOf(R.id.alertsFragment, R.id.menuFragment, R.id.startFragment)) {
            bottomBar.selectedItemId = destination
            waitOnMain { navigation.currentDestination!!.id == destination }
        }
    }

    @Test
    fun oldFavouritesAndAlertsMoveToTheNewStoreOnce() {
        // Rows go into the legacy helper's favorites and subscriberalerts tables, and the helper
        // is closed so that the app opens the file afresh.
        DatabaseHelper(RuntimeEnvironment.getApplication()).database.apply {
            // Counts are stored as text in mixed formats: '1.234.567', '845000' and a goal of
            // '900,000'.
            execSQL("INSERT INTO favorites (channelid, username, avatarurl, channelsubs) VALUES ('UCstandin0000000000music', 'Harbor Music', NULL, '1.234.567')")
            execSQL("INSERT INTO favorites (channelid, username, avatarurl, channelsubs) VALUES ('UCstandin00000000cooking', 'Cooking Corner', NULL, '845000')")
            execSQL("INSERT INTO subscriberalerts (channelid, username, avatarurl, channelgoal, channelsubs, tries) VALUES ('UCstandin00000000cooking', 'Cooking Corner', NULL, '900,000', '845000', '0')")
            close()
        }
        start()
        val channels = App.appComponent().repository()
        assertEquals(setOf("UCstandin0000000000music", "UCstandin00000000cooking"), channels.getChannels().map { it.channelId }.toSet())
        assertEquals("Harbor Music", channels.getChannelById("UCstandin0000000000music")!!.title)
        // The goal text '900,000' reads back as the number 900000.
        assertEquals(900000, App.appComponent().dataManager().getAlertById("UCstandin00000000cooking")!!.subscribersGoal)

        // a second start copies nothing again
        channels.removeChannelById("UCstandin0000000000music")
        start()
        // Only cooking remains; music would reappear if the copy ran on every start.
        assertEquals(listOf("UCstandin00000000cooking"), channels.getChannels().map { it.channelId })
    }

    @Test
    fun premiumHidesTheBanner() {
        val activity = start()
        val adView = activity.findViewById<AdView>(ViewIds.adView)
        assertEquals(View.VISIBLE, adView.visibility)
        // The running activity reacts to the changed level without a restart.
        PermissionPrefs.setPermissionLevel(activity, PermissionPrefs.PermissionLevel.REMOVED_ADS)
        waitOnMain { adView.visibility == View.GONE }

        // A newly started activity reads the stored level and starts with the banner already gone.
        assertEquals(View.GONE, start().findViewById<AdView>(ViewIds.adView).visibility)
    }
}
