/*
 * Drives the goal alert flow end to end under Robolectric: the main screen is started against the
 * stub server, alerts are set or edited through the bottom sheet, and AlertsWorker is run by hand
 * in place of WorkManager. Assertions read back three places: the alert store through a new data
 * source, the FastAdapter items of the shown RecyclerView, and the notifications posted to the
 * shadow NotificationManager. Each UI step idles or waits on the main looper, since clicks and
 * network answers post their work there rather than finishing inline.
 */
package app.alert.ui

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.image.glide.PermissionPrefs
import app.resources.ViewIds
import app.ui.items.AlertItem
import app.ui.items.PlaceholderItem
import app.ui.items.SavedChannelItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.StubServerRule
import it.welvania.android.subscribercount.common.workers.AlertsWorker
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.ui.MainActivity
import it.welvania.android.subscribercount.waitOnMain
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GoalAlertsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the current App for a new data source rather than holding one
     * made before the rule ran.
     */
    private val alerts get() = App.instance.createDataSource()
    @get:Rule
    val stub = StubServerRule()
    /**
     * Must stay a getter: the rule assigns its lateinit server in before(), after this class is
     * constructed, so reading it in an initializer would throw.
     */
    private val server get() = stub.server
    private val music = "UCstandin0000000000music"


    /** The app as Android starts it, once the start screen shows the saved channel's count. */
    private fun startApp(): MainActivity {
        // The channel is stored with 1000 subscribers; the wait below holds only once the start
        // screen has replaced that with the server's count, so the refresh has run.
        App.appComponent().repository().insertChannel(Channel(music, "Harbor Music", subscribers = 1000))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitOnMain { items(activity).filterIsInstance<SavedChannelItem>().firstOrNull()?.channel?.subscribers == server.subscribers(music) }
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(activity: MainActivity): List<IItem<*>> {
        // The list id is the same whichever tab is selected, so this reads the start list or the
        // alerts list depending on the current destination.
        val adapter = activity.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as FastAdapter<IItem<*>>
        // Every position from 0 to itemCount - 1 must hold an item; a null slot throws here.
        return (0 until adapter.itemCount).map { adapter.getItem(it)!! }
    }

    /** Clicks the view [id] in the first row of the shown list that holds an item of type [T]. */
    private inline fun <reified T> clickInRow(activity: MainActivity, id: Int) {
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
        // With no item of type T, indexOfFirst gives -1, no holder exists and the !! throws; the
        // row must also be laid out for its holder to exist.
        list.findViewHolderForAdapterPosition(items(activity).indexOfFirst { it is T })!!.itemView.findViewById<View>(id).performClick()
        // The click posts its work to the main looper; idling runs it, so the sheet or toast
        // exists when this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null once the sheet has been dismissed and removed, which the tests use to check that it
     * closed.
     */
    private fun sheet(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("AlertBottomSheetFragment") as AlertSheetFragment?

    private fun enterGoal(activity: MainActivity, goal: String) {
        // The sheet is looked up afresh for each step, so these lines throw at once if it is not
        // showing.
        sheet(activity)!!.requireView().findViewById<EditText>(ViewIds.goalEditText).setText(goal)
        sheet(activity)!!.requireView().findViewById<View>(ViewIds.setAlertButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showAlertsTab(activity: MainActivity) {
        // Setting selectedItemId navigates as a tap would; the wait ends once the alerts list
        // shows either a row or its empty placeholder.
        activity.findViewById<BottomNavigationView>(ViewIds.mainNavigation).selectedItemId = R.id.alertsFragment
        waitOnMain { items(activity).any { it is AlertItem || it is PlaceholderItem } }
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Runs the worker once as WorkManager would, made by its default factory. */
    private fun runAlertsWorker() {
        // Tasks run on the calling thread, so everything the worker hands to these executors runs
        // before this method returns.
        val direct = Executor { it.run() }
        // Progress and foreground requests get futures that are never completed.
        val updaters = object : ProgressUpdater, ForegroundUpdater {
            override fun updateProgress(c: Context, id: UUID, data: Data) = SettableFuture.create<Void>()
            override fun setForegroundAsync(c: Context, id: UUID, info: ForegroundInfo) = SettableFuture.create<Void>()
        }
        // Arguments in order: a new work id, no input data, no tags, default runtime extras, a run
        // attempt count of 0, then the executors, the factory and the two updaters.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), updaters, updaters)
        // The default factory falls back to reflection on the class name, so AlertsWorker is built
        // through its (Context, WorkerParameters) constructor as WorkManager would build it.
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(app, AlertsWorker::class.java.name, params) as AlertsWorker
        // doWork is called directly and must return success; a retry or failure result fails the
        // test.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }

    @Test
    fun goalSetOnTheStartScreenFiresOnceReached() {
        val activity = startApp()
        // 100 below the live count, so the first worker run already finds the goal met; a count of
        // 1,500 gives a goal of 1,400.
        val goal = server.subscribers(music) - 100
        clickInRow<SavedChannelItem>(activity, ViewIds.addAlertButtonContainer)
        enterGoal(activity, goal.toString())

        // A valid goal closes the sheet, and the alert is stored under the channel's id.
        assertNull(sheet(activity))
        assertEquals(goal, alerts.getAlertById(music)!!.subscribersGoal)
        showAlertsTab(activity)
        // The alerts list must hold exactly this one alert; a placeholder row would fail the cast
        // and a second row the comparison.
        assertEquals(listOf(music), items(activity).map { (it as AlertItem).alert.channelId })

        runAlertsWorker()
        // A reached goal deletes the alert, and the alerts tab falls back to its single
        // placeholder row.
        waitOnMain { alerts.getAlerts().isEmpty() && items(activity).single() is PlaceholderItem }
        val posted = notifications().single()
        assertEquals("Goal reached!", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Harbor Music has reached"))
        val manager = app.getSystemService(NotificationManager::class.java)
        // The posted notification's channel must be registered with the manager under this id.
        assertEquals("it.example.android.subscribercount_1", manager.getNotificationChannel(posted.channelId).id)

        // The alert is gone, so a second run posts nothing new and the count stays at one.
        runAlertsWorker()
        assertEquals(1, notifications().size)
    }

    @Test
    fun emptyGoalIsRefusedAndCancelCloses() {
        val activity = startApp()
        // Alert(channelId, title, avatar, goal, stored count, tries): a 2,000,000 goal with
        // 1,300,000 stored and no tries yet.
        alerts.insertAlert(Alert(music, "Harbor Music", null, 2_000_000, 1_300_000, 0))
        showAlertsTab(activity)
        // The edit button on the alert row opens the sheet for that alert.
        clickInRow<AlertItem>(activity, ViewIds.editButtonContainer)
        // An empty goal keeps the sheet open with an error on the field and leaves the stored
        // 2,000,000 unchanged.
        enterGoal(activity, "")

        val shown = sheet(activity)!!.requireView()
        assertEquals("A goal is required", shown.findViewById<TextInputLayout>(ViewIds.goalTextInputLayout).error.toString())
        assertEquals(2_000_000, alerts.getAlertById(music)!!.subscribersGoal)
        // Idling after the cancel click lets the dismissal finish before the sheet lookup.
        shown.findViewById<View>(ViewIds.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet(activity))
    }

    @Test
    fun alertsAreCappedUnlessPremium() {
        // Two alerts exist before the app starts, so the limit is already reached when the saved
        // channel's add button is tapped.
        alerts.insertAlert(Alert("UCstandin00000000cooking", "Cooking Corner", null, 900_000, 845_000, 0))
        alerts.insertAlert(Alert("UCstandin0000000science", "Daily Science", null, 100_000, 99_990, 0))
        val activity = startApp()

        clickInRow<SavedChannelItem>(activity, ViewIds.addAlertButtonContainer)
        // At the limit the tap only shows a toast; no sheet opens.
        assertEquals("You can set up to 2 alerts", ShadowToast.getTextOfLatestToast())
        assertNull(sheet(activity))

        // After the permission level changes, the same tap opens the sheet and a third alert is
        // stored.
        PermissionPrefs.setPermissionLevel(app, PermissionPrefs.PermissionLevel.MORE_ALERTS)
        clickInRow<SavedChannelItem>(activity, ViewIds.addAlertButtonContainer)
        enterGoal(activity, "2000000")
        assertEquals(3, alerts.getAlerts().size)
    }

    @Test
    fun goalNotReachedStoresTheCountAndFarAlertsWait() {
        val cooking = "UCstandin00000000cooking"
        val science = "UCstandin0000000science"
        // 98% of a 6,000,000 goal is close enough to be fetched (the 5,000,001-50,000,000 band wants 97.5%)
        alerts.insertAlert(Alert(music, "Harbor Music", null, 6_000_000, 5_880_000, 0))
        // 80% of 1,000,000 is not: the run is skipped and counted
        alerts.insertAlert(Alert(cooking, "Cooking Corner", null, 1_000_000, 800_000, 0))
        // the stored count is short of the goal, the fetched one (99,995) is not: it fires on this run
        alerts.insertAlert(Alert(science, "Daily Science", null, 99_991, 99_000, 0))
        // The server's count grows with each request, so an unchanged count after the run shows
        // that cooking was never fetched.
        val cookingCount = server.subscribers(cooking)

        runAlertsWorker()
        // Music's stored 5,880,000 is replaced by the fetched count, which is lower, and science
        // is deleted once it fires.
        waitOnMain { alerts.getAlertById(music)!!.subscribers < 5_880_000 && alerts.getAlertById(science) == null }

        assertEquals(server.subscribers(music), alerts.getAlertById(music)!!.subscribers)
        // A skipped run adds one to tries: 0 becomes 1.
        assertEquals(1, alerts.getAlertById(cooking)!!.tries)
        assertEquals(cookingCount, server.subscribers(cooking))
        val posted = notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(posted, posted.startsWith("Daily Science has reached"))
    }

    @Test
    fun eachFiredAlertSharesItsOwnText() {
        // Both stored counts are just short of their goals, and one worker run must fire both
        // alerts.
        alerts.insertAlert(Alert(music, "Harbor Music", null, 1_234_000, 1_233_000, 0))
        alerts.insertAlert(Alert("UCstandin0000000science", "Daily Science", null, 99_991, 99_000, 0))
        runAlertsWorker()
        waitOnMain { alerts.getAlerts().isEmpty() }

        val shared = notifications().map { posted ->
            val chooser = shadowOf(posted.actions[1].actionIntent).savedIntent
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringBefore(" has")
        }
        // The set shows that both titles appear; the size of 2 shows that each notification shares
        // its own text and no title is counted twice.
        assertEquals(setOf("Harbor Music", "Daily Science"), shared.toSet())
        assertEquals(2, shared.size)
    }
}
