/*
 * Sets up the periodic goal-alert check. One function creates the notification channel the worker
 * posts to, and the other enqueues the worker under a unique name. The channel should exist before
 * the worker first posts, so callers create it before scheduling.
 */
package it.welvania.android.subscribercount.common.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import it.welvania.android.subscribercount.R
import java.util.concurrent.TimeUnit

/** The channel AlertsWorker posts its goal notifications to. */
const val ALERTS_NOTIFICATION_CHANNEL = "it.example.android.subscribercount_1"

/** The unique name of the periodic alerts check. */
const val ALERTS_WORK = "AlertsWorker"

/**
 * Creates the alerts notification channel; from Android 8 on no notification shows without it.
 */
fun createAlertsNotificationChannel(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // High importance lets alerts make a sound and peek on screen. Creating the same id again
        // changes nothing but the channel's name.
        val channel = NotificationChannel(ALERTS_NOTIFICATION_CHANNEL,
            context.getString(R.string.notification_channel_alerts), NotificationManager.IMPORTANCE_HIGH)
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}

/**
 * Runs AlertsWorker every 15 minutes (WorkManager's shortest period); a check already scheduled is kept.
 */
fun scheduleAlertsWork(context: Context) {
    val request = PeriodicWorkRequest.Builder(AlertsWorker::class.java, 15, TimeUnit.MINUTES).build()
    // Unique work under ALERTS_WORK with KEEP means calling this at every launch never pushes the
    // next run back or adds a second copy.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(ALERTS_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
}
