/*
 * Robolectric tests of the start list in MainActivity. Each test seeds channels through the
 * repository, and alerts through the data source, before the activity starts. It then waits until
 * the list shows the stub server's live counts. The tests check the row order, the promotion
 * placed first, the refresh countdown bar, the alert bell's tint and the automatic refresh after
 * StartViewModel.REFRESH_SECONDS, along with the stored result. They also cover the placeholder
 * for an empty store, and a failing server, which leaves the stored counts on screen.
 */
package it.welvania.android.subscribercount.ui.start

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.items.LoaderItem
import app.ui.items.PlaceholderItem
import app.ui.items.PromotedChannelItem
import app.ui.items.SavedChannelItem
import app.ui.start.StartViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.robinhood.ticker.TickerView
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.StubServerRule
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.ui.MainActivity
import it.welvania.android.subscribercount.waitOnMain
import java.time.Duration
import kotlinx.android.synthetic.main.item_saved_channels_loader.view.refreshProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    private val music = "UCstandin0000000000music"
    private val cooking = "UCstandin00000000cooking"
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

    /**
     * Saves a channel with a given stored count and order. The order decides its place in the
     * list, as the test checks.
     */
    private fun save(id: String, title: String, subscribers: Int, order: Int) =
        App.appComponent().repository().insertChannel(Channel(id, title, subscribers = subscribers, order = order))

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(ViewIds.recyclerView)

    @Suppress("UNCHECKED_CAST")
    private fun items(activity: MainActivity): List<IItem<*>> {
        val adapter = list(activity).adapter as FastAdapter<IItem<*>>
        return (0 until adapter.itemCount).map { adapter.getItem(it)!! }
    }

    /**
     * The channels of the saved rows only, in list order; promotion, loader and placeholder items
     * are skipped.
     */
    private fun saved(activity: MainActivity) = items(activity).filterIsInstance<SavedChannelItem>().map { it.channel }

    @Test
    fun savedChannelsShowLiveCountsUnderThePromotions() {
        // The stored counts differ from the server's, so the wait below proves that a live refresh
        // took place.
        save(music, "Harbor Music", 1000, 0)
        save(cooking, "Cooking Corner", 2000, 1)
        // Only the first channel gets an alert, so only its row's bell should be tinted.
        App.instance.createDataSource().insertAlert(Alert(music, "Harbor Music", null, 2_000_000, 1000, 0))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        waitOnMain { saved(activity).firstOrNull()?.subscribers == server.subscribers(music) }
        // A promoted channel takes the first position, above the saved channels.
        assertTrue(items(activity)[0] is PromotedChannelItem)
        assertEquals(listOf(music, cooking), saved(activity).map { it.channelId })
        assertEquals(server.subscribers(cooking), saved(activity)[1].subscribers)
        // between two refreshes the header's bar counts down to the next one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The loader header's holder is found at its position in the adapter.
        val header = list(activity).findViewHolderForAdapterPosition(items(activity).indexOfFirst { it is LoaderItem })!!
        assertEquals(View.VISIBLE, header.itemView.refreshProgressBar.visibility)
        // After three seconds of idle the countdown bar's progress is 3.
        assertEquals(3f, header.itemView.refreshProgressBar.progress)
        val holder = list(activity).findViewHolderForAdapterPosition(items(activity).indexOfFirst { it is SavedChannelItem })!!
        val row = holder.itemView
        assertEquals("Harbor Music", row.findViewById<TextView>(ViewIds.nameTextView).text.toString())
        // the bell is tinted for the channel with an alert, and plain once the row is bound to one without
        val bell = row.findViewById<ImageView>(ViewIds.addAlertIconImageView)
        assertNotNull(bell.imageTintList)
        (holder as SavedChannelItem.SavedChannelViewHolder).bindView(SavedChannelItem(saved(activity)[1]), emptyList())
        assertNull(bell.imageTintList)

        // the next automatic refresh follows the server, with the change since the last count
        val before = server.subscribers(music)
        // Advancing the clock by REFRESH_SECONDS makes the next automatic refresh due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(StartViewModel.REFRESH_SECONDS.toLong()))
        waitOnMain { saved(activity)[0].subscribers == server.subscribers(music) && server.subscribers(music) > before }
        // subscriberDifference is the new server count minus the count before the refresh.
        assertEquals(server.subscribers(music) - before, saved(activity)[0].subscriberDifference)
        // The refreshed count is also written back to the stored channel.
        assertEquals(server.subscribers(music), App.appComponent().repository().getChannelById(music)!!.subscribers)
    }

    @Test
    fun emptyStoreShowsThePlaceholder() {
        // the promotions switch counts only for premium users
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("showPromotedChannels", false).commit()
        // With the promotions switch off and no premium, promotions are still expected.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitOnMain { items(activity).any { it is PlaceholderItem } && items(activity).any { it is PromotedChannelItem } }
        assertTrue(saved(activity).isEmpty())
    }

    @Test
    fun failingServerKeepsTheListAndSaysSo() {
        save(music, "Harbor Music", 1000, 0)
        // Every request to the stub server now fails with HTTP 503.
        server.failWith(503)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<StartFragment>().single().viewModel

        waitOnMain { viewModel.statusLiveData.value == app.result.LoadState.FAILED }
        // The failed refresh leaves the stored count of 1000 in the list.
        assertEquals(listOf(1000), saved(activity).map { it.subscribers })
    }
}
