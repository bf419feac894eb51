/*
 * Runs ChannelActivity against a stub server made with each test instance, opening it with each
 * kind of extras it accepts: a bare id, a search result, or a view URI. The tests wait until the
 * title and the ticker match the server's current count, then drive menu items, list clicks and
 * dialogs, and read the results from the saved store, the shadow activity's started intents and
 * the ChannelViewModel that ViewModelProviders returns for the activity. Two tests render with
 * native graphics because they read pixel colours.
 */
package it.welvania.android.subscribercount.ui.channel

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelInfoCallback
import app.channel.ChannelViewModel
import app.core.util.formatInt
import app.image.glide.BitmapUtils
import app.result.ChannelError
import com.robinhood.ticker.TickerView
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.data.model.Search
import it.welvania.android.subscribercount.forgetDatabase
import it.welvania.android.subscribercount.startStubServer
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity
import it.welvania.android.subscribercount.waitOnMain
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {
    /**
     * Created per test instance, so each test talks to its own server.
     */
    private val server = startStubServer()
    private val music = "UCstandin0000000000music"
    private val cooking = "UCstandin00000000cooking"

    /**
     * Cleared before each test, so saving and removing start from an empty store.
     */
    @Before
    fun setUp() = forgetDatabase()

    @After
    fun tearDown() = server.stop()

    /** Starts the channel screen with the extras that the main graph's channelActivity destination gives it. */
    private fun open(extras: Intent.() -> Unit): ChannelActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelActivity::class.java).apply(extras)
        // setup() drives the activity to resumed, so loading has started when this returns.
        return Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
    }

    /**
     * The ticker's displayed text, compared as formatted by formatInt.
     */
    private fun ChannelActivity.count() = findViewById<TickerView>(R.id.subscriberCountTickerView).text

    /** The title and the server's current count are on screen. */
    private fun ChannelActivity.shows(title: String, id: String = music) =
        supportActionBar?.title == title && count() == server.subscribers(id).formatInt()

    @Test
    fun countStaysLiveAndTheChannelIsSavedAndRemoved() {
        val activity = open { putExtras(bundleOf("channel_info_parcelable" to null, "channel_parcelable" to null, "channel_id" to music)) }
        // shows holds only when the title matches and the ticker equals the server's current
        // count; since that count grows with each request, the screen must show the latest value
        // served.
        waitOnMain { activity.shows("Harbor Music") }
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        val before = server.subscribers(music)
        // Moving the main looper's clock on by two seconds lets the scheduled refresh run; the
        // wait then needs a higher server count shown on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitOnMain { server.subscribers(music) > before && activity.shows("Harbor Music") }

        val saved = App.appComponent().repository()
        // The first tap saves the channel with its fetched title.
        shadowOf(activity).clickMenuItem(R.id.action_save_channel)
        assertEquals("Harbor Music", saved.getChannelById(music)!!.title)

        // A second tap on the saved channel asks for confirmation, and the positive button removes
        // it.
        shadowOf(activity).clickMenuItem(R.id.action_save_channel)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(saved.getChannelById(music))

        shadowOf(activity).clickMenuItem(R.id.action_fullscreen)
        // nextStartedActivity takes the fullscreen intent off the shadow's queue.
        val fullscreen = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenActivity::class.java.name, fullscreen.component!!.className)
        // The intent carries the channel's Info.Item under full_channel.
        assertEquals(music, fullscreen.getParcelableExtra<Info.Item>("full_channel")!!.id)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the palette
    fun screenTakesItsColourFromTheBanner() {
        val activity = open { putExtra("channel_id", music) }
        val model = ViewModelProviders.of(activity).get(ChannelViewModel::class.java)
        // ViewModelProviders returns the activity's existing ChannelViewModel, so the wait reads
        // the colour that the screen itself computed.
        waitOnMain { model.channelColor.value == 0xFF1888E0.toInt() } // Harbor Music's colour in the stand-in's data
    }

    @Test
    fun recommendedChannelOpensInPlace() {
        val activity = open { action = Intent.ACTION_VIEW; data = Uri.parse("ytstats://channel/$music") }
        val list = activity.findViewById<RecyclerView>(R.id.recommendedChannelsRecyclerView)
        // Both the loaded title and two recommended rows must be present.
        waitOnMain { activity.shows("Harbor Music") && list.adapter!!.itemCount == 2 }
        // Runs the main looper work that falls due in the next 100 ms before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Clicking the first recommended row loads cooking into this same activity instead of
        // starting another one.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitOnMain { activity.shows("Cooking Corner", cooking) }
        assertEquals(cooking, ViewModelProviders.of(activity).get(ChannelViewModel::class.java).channelId)
    }

    @Test
    fun hiddenCountShowsTheAlertOnce() {
        // Opened from a search result instead of an id.
        val found = Search.Channel(Search.Snippet(null, "UCstandin0000000techlab", "Tech Review Lab", null, null))
        open { putExtra("channel_info_parcelable", found) }
        waitOnMain { ShadowDialog.getLatestDialog() != null }
        // Three more seconds of main looper time pass, in which a repeated refresh could show the
        // dialog again; exactly one must have been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.findViewById<TextView>(android.R.id.message).text.startsWith("Tech Review Lab has hidden"))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun hiddenCountOpenedByIdAloneShowsTheAlert() {
        // Only the id is given, and the dialog must still appear, checked here by its " has
        // hidden" part.
        open { putExtra("channel_id", "UCstandin0000000techlab") }
        waitOnMain { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.contains(" has hidden"))
    }

    @Test
    fun channelThatNoLongerExistsIsNotFound() {
        val model = ViewModelProviders.of(open { putExtra("channel_id", music) }).get(ChannelViewModel::class.java)
        // Called directly on the test thread with a success that holds no items; countState must
        // become NOT_FOUND.
        ChannelInfoCallback(model).onSuccess(Response.success(Info.Data(emptyList())))
        assertEquals(ChannelError.NOT_FOUND, model.countState.value)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the shared image
    fun sharedImageCentresTheAvatar() {
        val base = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        val avatar = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // A 300×300 base and a 10×10 red avatar; with both offsets at 0 the centre pixel (150,
        // 150) still ends up red, so the avatar is drawn over the middle.
        val image = BitmapUtils.overlayAvatar(RuntimeEnvironment.getApplication(), base, avatar, 0, 0)
        assertEquals(Color.RED, image.getPixel(150, 150))
    }

    @Test
    fun shareSendsTheCountAsText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open { putExtra("channel_id", music) }
        waitOnMain { activity.shows("Harbor Music") }

        shadowOf(activity).clickMenuItem(R.id.action_share)
        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // chooser within the same check.
        waitOnMain { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is the title, the ticker's own formatted count and the channel's page link.
        assertEquals("Harbor Music has ${activity.count()} subscribers! https://www.youtube.com/channel/$music",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
