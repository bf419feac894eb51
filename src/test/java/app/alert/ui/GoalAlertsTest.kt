package app.alert.ui

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.common.workers.AlertsWorker
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.forgetDatabase
import it.welvania.android.subscribercount.startStubServer
import it.welvania.android.subscribercount.waitOnMain
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.DataServer

@RunWith(RobolectricTestRunner::class)
class GoalAlertsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alerts = App.instance.createDataSource()
    private lateinit var server: DataServer

    @Before
    fun setUp() {
        forgetDatabase()
        server = startStubServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Runs the worker once as WorkManager would, made by its default factory. */
    private fun runAlertsWorker() {
        val direct = Executor { it.run() }
        val updaters = object : ProgressUpdater, ForegroundUpdater {
            override fun updateProgress(c: Context, id: UUID, data: Data) = SettableFuture.create<Void>()
            override fun setForegroundAsync(c: Context, id: UUID, info: ForegroundInfo) = SettableFuture.create<Void>()
        }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), updaters, updaters)
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(app, AlertsWorker::class.java.name, params) as AlertsWorker
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }

    @Test
    fun goalNotReachedStoresTheCountAndFarAlertsWait() {
        val music = "UCstandin0000000000music"
        val cooking = "UCstandin00000000cooking"
        // 98% of a 6,000,000 goal is close enough to be fetched (the 5,000,001-50,000,000 band wants 97.5%)
        alerts.insertAlert(Alert(music, "Harbor Music", null, 6_000_000, 5_880_000, 0))
        // 80% of 1,000,000 is not: the run is skipped and counted
        alerts.insertAlert(Alert(cooking, "Cooking Corner", null, 1_000_000, 800_000, 0))
        val cookingCount = server.subscribers(cooking)

        runAlertsWorker()
        waitOnMain { alerts.getAlertById(music)!!.subscribers < 5_880_000 }

        assertEquals(server.subscribers(music), alerts.getAlertById(music)!!.subscribers)
        assertEquals(1, alerts.getAlertById(cooking)!!.tries)
        assertEquals(cookingCount, server.subscribers(cooking))
        assertEquals(emptyList<Notification>(), notifications())
    }
}
