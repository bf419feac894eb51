/*
 * Background job that goes through every stored alert and judges how close the channel is to its
 * subscriber goal. From that it either requests a fresh count now or defers the alert, and it also
 * builds the goal-reached notification. Each request made in doWork is paired with an
 * AlertCallback bound to this worker and the alert. A deferred alert has its tries counter raised
 * and saved back through the data source.
 */
package it.welvania.android.subscribercount.common.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.alerts.work.AlertCallback
import app.core.util.formatInt

import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.ui.MainActivity

import java.util.Objects

class AlertsWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Pairs this worker with the alert, so the callback that receives the subscriber count has
     * both at hand.
     */
    fun createAlertCallback(alert: Alert): AlertCallback {
        return AlertCallback(this, alert)
    }

    /**
     * Runs the whole pass synchronously and reports success whatever each request later yields;
     * the counts arrive through the callbacks, not here.
     */
    override fun doWork(): ListenableWorker.Result {
        val alerts = App.instance.createDataSource().getAlerts()
        alerts.forEach { alert ->

            App.instance.analyticsHelper.trackEvent("AlertsWorker",
                "AlertRequestFor", alert.channelTitle)

            // Larger goals need a closer approach before deferral stops. A goal of 1,000,000 falls
            // in the second range and gets 92.5, a goal of 20,000,000 gets 97.5, and anything
            // above 50,000,000 gets 99.0.
            val threshold = when (alert.subscribersGoal) {
                in Int.MIN_VALUE..100_000 -> 90.0
                in 100_001..1_000_000 -> 92.5
                in 1_000_001..5_000_000 -> 95.0
                in 5_000_001..50_000_000 -> 97.5
                else -> 99.0
            }

            // Closeness is 100 minus the relative shortfall. With a goal of 1,000,000, 950,000
            // subscribers give 100 - (1.0526 - 1) * 100 ≈ 94.7, and 800,000 give 75.0. The
            // division is in floating point because subscribers is converted first, and zero
            // subscribers skip the division and yield 0.0.
            val current = if (alert.subscribers == 0) 0.0 else
                (100.0F - ((alert.subscribersGoal / alert.subscribers.toFloat() - 1) * 100)).toDouble()

            // Below the threshold the channel is only refreshed after several skipped runs
            if (current < threshold && current > 0.0){
                // Only values strictly between 0 and the threshold reach here. With a goal of
                // 1,000,000 and 800,000 subscribers (75.0 < 92.5), starting from tries 0, six runs
                // only raise tries before the seventh fetches. This method never resets tries
                // afterwards.
                if (alert.tries > 5) {
                    App.apiComponent().youtubeService().getSubscriberCount(alert.channelId, createAlertCallback(alert))
                } else {
                    val dataSource = App.instance.createDataSource()
                    // Changes the alert in place and persists it, so the counter carries over to
                    // the next run.
                    alert.tries++
                    dataSource.saveAlert(alert)
                }
            } else {
                // Reached when closeness is at or above the threshold, above 100 because the goal
                // is passed, 0.0 for zero subscribers, or negative when subscribers are far short.
                // For example, a goal of 1,000,000 with 1,000 subscribers gives -99,800.
                App.apiComponent().youtubeService().getSubscriberCount(alert.channelId, createAlertCallback(alert))
            }
        }

        return ListenableWorker.Result.success()
    }

    /**
     * Builds a max-priority notification saying the alert's goal was reached. Tapping it or its
     * view action opens MainActivity, and a second action shares a text.
     */
    fun showNotification(alert: Alert) {
        // Notification id unique per channel and goal
        val channelHashCode = Objects.hashCode(alert.channelId + "_" + alert.subscribersGoal)

        val title = applicationContext.getString(R.string.notification_title_alerts_reached)
        val content = applicationContext.getString(R.string.notification_alerts_reached,
            alert.channelTitle, alert.subscribersGoal.formatInt())

        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(title)
        style.bigText(content)

        val resultIntent = Intent(applicationContext, MainActivity::class.java)

        val stackBuilder = TaskStackBuilder.create(applicationContext)
        stackBuilder.addNextIntentWithParentStack(resultIntent)

        val notificationIntent = stackBuilder.editIntentAt(0)
        notificationIntent?.data = Uri.parse("ytscnotification://channel/${alert.channelTitle}")
        // The data URI varies the intent by channel title, and the channel-and-goal hash is the
        // request code. A pending intent for the same alert is therefore reused, with
        // FLAG_UPDATE_CURRENT refreshing its contents.
        val resultPendingIntent = stackBuilder.getPendingIntent(channelHashCode, PendingIntent.FLAG_UPDATE_CURRENT)

        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
            applicationContext.getString(R.string.msg_share_tweet, alert.channelTitle, alert.subscribersGoal.formatInt(), alert.channelId))
        sharingIntent.type = "text/plain"
        // The share text is wrapped in a chooser, so the target app is picked each time.
        val shareIntent = PendingIntent.getActivity(applicationContext, channelHashCode, Intent.createChooser(sharingIntent,
            applicationContext.getString(R.string.title_share_intent)), PendingIntent.FLAG_UPDATE_CURRENT)

        val mBuilder = NotificationCompat.Builder(applicationContext, ALERTS_NOTIFICATION_CHANNEL).apply {
            setContentTitle(title)
            setContentText(content)
            setContentIntent(resultPendingIntent)
            setStyle(style)
            setDefaults(NotificationCompat.DEFAULT_SOUND)
            setLights(Color.RED, 500, 1000)
            setVibrate(longArrayOf(500, 1000))
            setColor(applicationContext.resources.getColor(R.color.colorPrimary))
            setPriority(NotificationCompat.PRIORITY_MAX)
            setSmallIcon(R.drawable.ic_play_circle_filled)
            setAutoCancel(true)
            setTicker(content)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setCategory(NotificationCompat.CATEGORY_SOCIAL)
            addAction(R.drawable.ic_info, applicationContext.getString(R.string.view), resultPendingIntent)
            addAction(R.drawable.ic_share, applicationContext.getString(R.string.share), shareIntent)
        }

        val mNotificationManager = NotificationManagerCompat.from(applicationContext)
        // Posting with the same id replaces an earlier notification for this channel and goal
        // instead of adding another.
        mNotificationManager.notify(channelHashCode, mBuilder.build())
    }


}
