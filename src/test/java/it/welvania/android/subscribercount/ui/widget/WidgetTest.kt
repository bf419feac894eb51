package it.welvania.android.subscribercount.ui.widget

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.service.quicksettings.Tile
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.formatInt
import app.ui.items.SearchChannelItem
import com.mikepenz.fastadapter.FastAdapter
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.StubServerRule
import it.welvania.android.subscribercount.common.services.QuickSettingsService
import it.welvania.android.subscribercount.common.services.WidgetUpdateService
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)


    private fun save(id: String, title: String) = App.appComponent().repository().insertChannel(Channel(id, title))

    /** Places a widget and opens its configure screen, as the home screen does. */
    private fun placeWidget(): Pair<Int, Activity> {
        val widgetId = shadowOf(manager).createWidget(SubscribersWidget::class.java, R.layout.subscribers_widget_medium)
        runUpdates() // asked for by onUpdate; nothing to fetch before the widget is configured
        val intent = Intent(app, SubscribersWidgetConfigureActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return widgetId to Robolectric.buildActivity(SubscribersWidgetConfigureActivity::class.java, intent).setup().get()
    }

    /** Runs the update service for every start asked of it so far. */
    private fun runUpdates() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            assertEquals(WidgetUpdateService.ACTION_UPDATE_ALL_WIDGETS, intent.action)
            Robolectric.buildService(WidgetUpdateService::class.java, intent).create().startCommand(0, 1)
        }
    }

    private fun text(widgetId: Int, view: Int) =
            shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(view).text.toString()

    private fun pick(activity: Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        runUpdates()
    }

    @Test
    fun configuredWidgetShowsRefreshesAndCachesTheCount() {
        val id = "UCstandin00000000cooking"
        save(id, "Cooking Corner")
        val (widgetId, activity) = placeWidget()
        assertNotNull(shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm())

        pick(activity, 1) // below the "Saved channels" header
        waitOnMain { text(widgetId, R.id.widgetSubsAmount) == server.subscribers(id).formatInt() }
        assertEquals(app.getString(R.string.favorites_subscribers, "Cooking Corner"), text(widgetId, R.id.widgetSubsText))

        val first = text(widgetId, R.id.widgetSubsAmount)
        shadowOf(manager).getViewFor(widgetId).findViewById<View>(R.id.refreshButton).performClick()
        runUpdates()
        waitOnMain { text(widgetId, R.id.widgetSubsAmount).let { it != first && it == server.subscribers(id).formatInt() } }
        val fresh = text(widgetId, R.id.widgetSubsAmount)

        server.stop()
        shadowOf(manager).getViewFor(widgetId).findViewById<View>(R.id.refreshButton).performClick()
        runUpdates()
        waitOnMain { text(widgetId, R.id.widgetSubsText) == app.getString(R.string.favorites_subscribers_cached, "Cooking Corner") }
        assertEquals(fresh, text(widgetId, R.id.widgetSubsAmount))
    }

    @Test
    fun removingOneWidgetLeavesTheOtherWorking() {
        val id = "UCstandin0000000science"
        save("UCstandin00000000cooking", "Cooking Corner")
        save(id, "Daily Science")
        val (removed, first) = placeWidget()
        pick(first, 1)
        val (kept, second) = placeWidget()
        pick(second, 2)
        waitOnMain { text(kept, R.id.widgetSubsAmount) == server.subscribers(id).formatInt() }

        SubscribersWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, removed))
        val before = text(kept, R.id.widgetSubsAmount)
        shadowOf(manager).getViewFor(kept).findViewById<View>(R.id.refreshButton).performClick()
        runUpdates()
        waitOnMain { text(kept, R.id.widgetSubsAmount).let { it != before && it == server.subscribers(id).formatInt() } }
        assertEquals(app.getString(R.string.favorites_subscribers, "Daily Science"), text(kept, R.id.widgetSubsText))
    }

    @Test
    fun searchedChannelCanBePicked() {
        val (widgetId, activity) = placeWidget()
        shadowOf(activity).clickMenuItem(R.id.action_search)
        activity.findViewById<View>(R.id.searchView).editText()!!.setText("science")
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as FastAdapter<*>
        waitOnMain { adapter.getItem(0) is SearchChannelItem }
        pick(activity, 0)
        waitOnMain { text(widgetId, R.id.widgetSubsText) == app.getString(R.string.favorites_subscribers, "Daily Science") }
    }

    private fun View.editText(): EditText? = this as? EditText
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }

    @Test
    fun tileShowsTheCountOrSaysNoChannelIsSaved() {
        val tile = Robolectric.buildService(QuickSettingsService::class.java).create().get()
        tile.onClick()
        assertEquals(app.getString(R.string.msg_err_tile_no_channel), ShadowToast.getTextOfLatestToast())

        val id = "UCstandin0000000science"
        save(id, "Daily Science")
        tile.onClick()
        waitOnMain { tile.qsTile.label == server.subscribers(id).formatInt() }
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        waitOnMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.msg_tile_update_success, "Daily Science") }
    }
}
