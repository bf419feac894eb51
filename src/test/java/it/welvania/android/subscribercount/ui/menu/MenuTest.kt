/*
 * Robolectric tests that start MainActivity, switch to the menu tab and follow its preferences to
 * their screens, external intents, billing restore, dark mode and language. Every action goes
 * through click() or back(), and both idle the main looper so navigation has finished before
 * destination() reads the current destination. The controller is kept rather than just the
 * activity, so recreate() can be called. The activity getter always returns the controller's
 * current instance. tearDown resets the static state the tests change, namely recorded purchases
 * and the default night mode, so no test depends on the one before it.
 */
package it.welvania.android.subscribercount.ui.menu

import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.image.glide.PermissionPrefs
import app.image.glide.PermissionPrefs.PermissionLevel
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.forgetActivities
import it.welvania.android.subscribercount.forgetDatabase
import it.welvania.android.subscribercount.startStubServer
import it.welvania.android.subscribercount.ui.MainActivity
import it.welvania.android.subscribercount.waitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.DataServer
import zendesk.support.guide.HelpCenterActivity

/** The menu tab and the screens it leads to, from the app's own start. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private lateinit var server: DataServer
    /**
     * The controller is kept so a test can call recreate(). The activity getter below returns
     * whichever instance is current after that.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // The database is forgotten before the server starts.
        forgetDatabase()
        server = startStubServer()
    }

    @After
    fun tearDown() {
        server.stop()
        // Purchases recorded through the BillingClient test hooks would otherwise still be owned
        // in the next test.
        BillingClient.clearOwnedPurchasesForTests()
        // day mode, as the next test's app start sets it, with no activity of this test to recreate
        forgetActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /** Starts the app and opens the menu, the bottom navigation's third tab. */
    private fun startOnMenu() {
        // setup() takes MainActivity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.findViewById<BottomNavigationView>(R.id.mainNavigation).selectedItemId = R.id.menuFragment
        idle()
        // The test fails here if the menu tab did not become the current destination.
        assertEquals(R.id.menuFragment, destination())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails the test if the navigation controller has no current destination.
     */
    private fun destination() = activity.navigationController.currentDestination!!.id

    /**
     * The nav host's primaryNavigationFragment is the screen now shown.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * The cast fails if the shown screen is not a preference screen, and the !! fails if it has no
     * preference with that key.
     */
    private fun <T : Preference> preference(key: String): T = (screen() as PreferenceFragmentCompat).findPreference(key)!!

    private fun click(key: String) {
        // performClick runs the preference's click handling. idle then completes any navigation or
        // intent it starts.
        preference<Preference>(key).performClick()
        idle()
    }

    private fun back() {
        // navigateUp pops one destination, so each back() returns to the screen the last click
        // came from.
        activity.navigationController.navigateUp()
        idle()
    }

    @Test
    fun menuItemsOpenTheirScreens() {
        startOnMenu()
        click("menu_premium")
        assertEquals(R.id.premiumFragment, destination())
        back()

        click("menu_settings")
        assertEquals(R.id.settingsFragment, destination())
        click("backupRestore")
        assertEquals(R.id.backupFragment, destination())
        back()
        // Backup was opened from settings, so two steps up return to the menu.
        back()

        click("menu_about")
        assertEquals(R.id.aboutFragment, destination())
        assertEquals("8.0.13-1333-RELEASE", activity.findViewById<TextView>(R.id.appVersionTextView).text.toString())
        activity.findViewById<android.view.View>(R.id.twitterItem).performClick()
        // nextStartedActivity takes the started intent off the queue, so later reads see only
        // newer starts.
        assertEquals(Uri.parse("https://links.example/redirect/twitter"), shadowOf(activity).nextStartedActivity.data)
        back()

        click("menu_promotions")
        val promotions = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://promotion.app.example/"), promotions.data)
        // The promotions page opens as a custom tab with the app's primary colour as the toolbar
        // colour.
        assertEquals(activity.getColor(R.color.colorPrimary), promotions.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        click("menu_support")
        val helpCentre = shadowOf(activity).nextStartedActivity
        // Support starts HelpCenterActivity; only its class name is checked.
        assertEquals(HelpCenterActivity::class.java.name, helpCentre.component!!.className)
    }

    @Test
    fun darkModeSwitchRecreatesTheScreenAtNight() {
        startOnMenu()
        // The switch sets the process-wide night mode. The recreated activity's configuration then
        // shows night, and navigation stays on the menu.
        click("setting_dark_mode")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(R.id.menuFragment, destination())

        // the app's next start, in a new process, applies the stored choice
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Running the application's onCreate again turns the stored choice back into the default
        // night mode.
        activity.application.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun restoreSaysWhenNothingIsOwnedAndMapsOwnedProductsToALevel() {
        startOnMenu()
        click("menu_restore")
        // With nothing owned, restore shows the no-purchases toast and the permission level stays
        // DEFAULT.
        assertEquals(activity.getString(R.string.msg_no_purchases), ShadowToast.getTextOfLatestToast())
        assertEquals(PermissionLevel.DEFAULT, PermissionPrefs.getPermissionLevel(activity))

        // both one-time products together make full premium
        BillingClient.recordOwnedPurchaseForTests(BillingClient.SkuType.INAPP, "subcountadremoval")
        BillingClient.recordOwnedPurchaseForTests(BillingClient.SkuType.INAPP, "rtsc_morealerts")
        // The activity is recreated, and the main looper idled, after the purchases are recorded
        // and before restore runs again.
        controller.recreate()
        idle()
        click("menu_restore")
        assertEquals(activity.getString(R.string.msg_premium_restored), ShadowToast.getTextOfLatestToast())
        assertEquals(PermissionLevel.FULL_PREMIUM, PermissionPrefs.getPermissionLevel(activity))

        // premium unlocks the promoted-channels switch
        click("menu_settings")
        // Settings shows the promoted-channels switch enabled once the level is FULL_PREMIUM.
        assertTrue(preference<Preference>("showPromotedChannels").isEnabled)
    }

    @Test
    fun premiumShowsTheStorePriceAndAnOwnedSubscription() {
        startOnMenu()
        click("menu_premium")
        // The price is filled in after the billing client answers, so the test waits for the text
        // rather than reading it at once.
        waitOnMain { activity.findViewById<TextView>(R.id.priceTextView).text.toString() == "$0.99" }
        assertTrue(activity.findViewById<MaterialButton>(R.id.subscribeButton).isEnabled)
        back()

        // An owned subscription disables the subscribe button, relabels it and also raises the
        // level to FULL_PREMIUM.
        BillingClient.recordOwnedPurchaseForTests(BillingClient.SkuType.SUBS, "iap_premium_subscription")
        click("menu_premium")
        val subscribe = activity.findViewById<MaterialButton>(R.id.subscribeButton)
        assertEquals(activity.getString(R.string.btn_already_subscribed), subscribe.text.toString())
        assertFalse(subscribe.isEnabled)
        assertEquals(PermissionLevel.FULL_PREMIUM, PermissionPrefs.getPermissionLevel(activity))
    }

    @Test
    fun choosingALanguageRecreatesTheScreenInIt() {
        startOnMenu()
        click("menu_settings")
        val language = preference<ListPreference>("app_language")
        assertEquals("Language", language.title)
        // what the list's dialog does with a choice
        if (language.callChangeListener("de")) language.value = "de"
        idle()

        // The new configuration carries the German locale. The settings screen is still shown, and
        // both its titles and the bottom navigation's titles are translated.
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals(R.id.settingsFragment, destination())
        assertEquals("Sprache", preference<Preference>("app_language").title)
        assertEquals("Menü", activity.findViewById<BottomNavigationView>(R.id.mainNavigation).menu.findItem(R.id.menuFragment).title)
    }
}
