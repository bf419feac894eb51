/*
 * Robolectric tests of FullscreenActivity, the live counter. start() fetches the channel's Info
 * item from the stub server through the app's API component. It then launches the activity the way
 * the counter does, with that item, a colour and the server's current count. Each test advances
 * the main looper by the view model's delay to make the next poll due. It counts answers through
 * awaitAnswers, which compares the chart's sample list with 200 plus the number of answers. The
 * server's count changes between polls, and the ticker, chart, stored channel and count sounds are
 * checked against that change.
 */
package it.welvania.android.subscribercount.ui.channel.fullscreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.core.ApiCallback
import app.core.util.formatInt
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.robinhood.ticker.TickerView
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.StubServerRule
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.waitOnMain
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class FullscreenActivityTest {
    private val id = "UCstandin0000000000music"
    @get:Rule
    val stub = StubServerRule()
    /**
     * This is a getter, so each use reads the server the rule has set up for the current test.
     */
    private val server get() = stub.server

    /** The activity as the live counter starts it: the channel, its colour and the count it last showed. */
    private fun start(): FullscreenActivity {
        // item stays null until the API callback fills it in, and waitOnMain's predicate polls for
        // that.
        var item: Info.Item? = null
        App.apiComponent().youtubeService().getInfo(id, object : ApiCallback<Info.Data>() {
            override fun onResponse(response: Response<Info.Data>) {
                // Only the response's first item is used. The !! fails the test if the body is
                // null.
                item = response.body()!!.items[0]
            }
        })
        waitOnMain { item != null }
        val intent = Intent(App.instance, FullscreenActivity::class.java)
            .putExtra("full_channel", item)
            .putExtra("channel_color", Color.BLUE)
            .putExtra("channel_subscribercount", server.subscribers(id))
        return Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()
    }

    private fun FullscreenActivity.ticker() = findViewById<TickerView>(R.id.subscriberCountTickerView).text

    /** Runs the main looper until [n] count answers are in: the first fills the chart's 201 samples, each later one adds one. */
    private fun FullscreenActivity.awaitAnswers(n: Int) = waitOnMain { viewModel.samples.size == 200 + n }

    /**
     * Advances the main looper's clock by the given milliseconds and runs every task that falls
     * due in that window.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun showsTheLiveCountAndALaterPollMovesCountAndChart() {
        val activity = start()
        assertEquals("Harbor Music", activity.findViewById<TextView>(R.id.channelNameTextView).text)
        // The test waits until the background view has a drawable before it goes on.
        waitOnMain { activity.findViewById<ImageView>(R.id.backgroundImageView).drawable != null } // the stock background
        // onStart (the channel shown) and onResume both start the polls
        activity.awaitAnswers(2)
        val shown = activity.ticker()
        // The ticker shows the view model's count, formatted the same way by formatInt.
        assertEquals(activity.viewModel.subscriberCount.value!!.formatInt(), shown)

        // Advancing by exactly the delay makes the next poll due, and awaitAnswers(3) then waits
        // for its answer.
        later(activity.viewModel.delay)
        activity.awaitAnswers(3)
        val latest = server.subscribers(id)
        assertEquals(latest.formatInt(), activity.ticker())
        // The server's count changed between polls, so the ticker must have moved.
        assertNotEquals(shown, activity.ticker())

        // the chart's next tick plots the new count at the new sample's place
        val sample = activity.viewModel.samples.size.toFloat()
        // One second lets the chart's tick run. It plots the new count at x equal to the sample
        // count read just before.
        later(1000)
        val line = (activity.findViewById<LineChart>(R.id.lineChartView).data as LineData).dataSets[0].values
        // last throws NoSuchElementException if no point has that x, so a missing plot fails here
        // too.
        assertEquals(latest.toFloat(), line.last { it.x == sample }.y)
    }

    @Test
    fun aPollUpdatesTheSavedChannelAndKeepsItsPlace() {
        val repository = App.appComponent().repository()
        // The channel is stored with order 3, so the test can show that the poll's write keeps its
        // place.
        repository.insertChannel(Channel(id, "Harbor Music", order = 3))
        val activity = start()
        activity.awaitAnswers(2)
        val stored = repository.getChannelById(id)!!
        // After two answers, the stored subscriber count equals the view model's live count.
        assertEquals(activity.viewModel.subscriberCount.value, stored.subscribers)
        assertEquals(3, stored.order)
    }

    @Test
    fun soundToggleSwitchesTheFlagIconAndTheCountSound() {
        // Every media source reports a 60-second duration. A sound that has started therefore
        // stays STARTED until the looper advances 60 seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val played = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer the activity creates is recorded here in order, so later steps can
        // check each player's source and state.
        ShadowMediaPlayer.setCreateListener { _, player -> played += player }
        val activity = start()
        activity.awaitAnswers(2)
        val button = activity.findViewById<ImageButton>(R.id.toggleSoundImageView)
        // Sound starts off, and no player exists before the first change.
        assertFalse(activity.viewModel.soundEnabled)
        assertTrue(played.isEmpty())

        button.performClick()
        assertTrue(activity.viewModel.soundEnabled)
        // createdFromResId shows which drawable resource the button's icon was loaded from.
        assertEquals(R.drawable.ic_volume_up, shadowOf(button.drawable).createdFromResId)

        // the count goes up on the next poll: the up sound plays
        later(activity.viewModel.delay)
        activity.awaitAnswers(3)
        // Exactly one player was created after the rise, and its source is the up sound.
        assertEquals(listOf(R.raw.sub_up_sound), played.map { it.sourceResId })
        // the next change comes while that sound still plays: its player is released for the new one
        later(activity.viewModel.delay)
        activity.awaitAnswers(4)
        // The first player has reached END, which means it was released, while the second is
        // STARTED.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), played.map { it.state })

        // Turning sound off changes the flag and the icon. The second player is still STARTED and
        // ends later, on its own.
        button.performClick()
        assertFalse(activity.viewModel.soundEnabled)
        assertEquals(R.drawable.ic_volume_off, shadowOf(button.drawable).createdFromResId)
        // a sound that ends releases its player
        later(60_000)
        // After the full 60 seconds the second sound completes and its player reaches END.
        assertEquals(ShadowMediaPlayer.State.END, played[1].state)
    }

    @Test
    fun aGalleryImageBecomesTheStoredBackground() {
        val activity = start()
        // Both permissions are granted up front, so the edit button reaches its sheet with no
        // permission prompt.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<ImageButton>(R.id.editImageView).performClick()
        // idle runs every pending main-thread task, so the sheet is shown before it is searched.
        shadowOf(Looper.getMainLooper()).idle()

        // the edit sheet: its gallery item opens the picker
        val rows = ArrayList<View>()
        // findViewsWithText collects every view in the sheet whose text matches the gallery item's
        // string. single() then requires exactly one match.
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(rows, activity.getString(R.string.menu_item_from_gallery), View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()
        // Reading the next activity started for a result consumes it and gives the request code
        // that receiveResult needs.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)

        // A four-byte file in the app's files directory stands for the picked image. Its bytes are
        // compared with the stored copy at the end.
        val picked = File(activity.filesDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // receiveResult passes RESULT_OK and the file URI to the activity's result handling, under
        // the request's own code.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertTrue(prefs.getBoolean("custom_background_enabled", false))
        assertTrue(prefs.getBoolean("useCustomFullscreenBackground", false))
        // The stored path is saved as a URI string, so it goes through java.net.URI to become a
        // File.
        val stored = File(java.net.URI(prefs.getString("custom_background_path", null)!!))
        assertEquals("subscriber-count-backgrounds", stored.parentFile!!.name)
        // The stored file is a byte-for-byte copy of the picked one.
        assertArrayEquals(picked.readBytes(), stored.readBytes())
    }
}
