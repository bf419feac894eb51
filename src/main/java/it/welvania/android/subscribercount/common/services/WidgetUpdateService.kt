/*
 * Each start runs in the same order: it enters the foreground on Android O and later, asks
 * SubscribersWidget to update every placed widget if the intent carries ACTION_UPDATE_ALL_WIDGETS,
 * then leaves the foreground and stops. The companion functions are the way in and always start it
 * with that action.
 */
package it.welvania.android.subscribercount.common.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.widget.SubscribersWidget

/**
 * Redraws every placed widget: started by the widgets' refresh button and periodic refresh (as a foreground
 * service from Android O on), by the widget provider and by the configure screen. The counts arrive later through
 * the widgets' callbacks, so the service stops as soon as it has asked for them.
 */
class WidgetUpdateService : Service() {

    /**
     * The service is only ever started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service launched through startForegroundService must call startForeground soon
            // after it starts, or the system stops the app, so this runs before anything else.
            startForeground(NOTIFICATION_ID, notification())
        }
        // An intent with any other action, or a null intent, only enters and leaves the
        // foreground.
        if (intent?.action == ACTION_UPDATE_ALL_WIDGETS) {
            val manager = AppWidgetManager.getInstance(this)
            // Holds the ids of every placed SubscribersWidget; the array may be empty.
            val ids = manager.getAppWidgetIds(ComponentName(this, SubscribersWidget::class.java))
            SubscribersWidget.updateWidgets(this, manager, ids)
        }
        stopForeground(true)
        // Stops the service only if startId belongs to the latest start request, so a start that
        // arrived meanwhile is not cut short.
        stopSelf(startId)
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun notification(): Notification {
        // Built on each start; creating a channel that already exists leaves it in place. Minimum
        // importance keeps the notification out of the status bar.
        val channel = NotificationChannel(CHANNEL_ID, getString(R.string.widget_update_channel),
                NotificationManager.IMPORTANCE_MIN)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        return NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_widget_refresh)
                .setContentTitle(getString(R.string.widget_update_notification))
                .build()
    }

    companion object {
        /** The action of SubscribersWidget's refresh intent. */
        const val ACTION_UPDATE_ALL_WIDGETS = "it.welvania.android.subscribercount.WidgetUpdateService.update_all_widgets"
        private const val CHANNEL_ID = "widget_update"
        /**
         * startForeground rejects 0, so any other fixed value serves here.
         */
        private const val NOTIFICATION_ID = 12

        /** Redraws every widget. */
        fun updateWidgets(context: Context) {
            val intent = Intent(context, WidgetUpdateService::class.java).setAction(ACTION_UPDATE_ALL_WIDGETS)
            // Starts a foreground service on Android O and later and a plain service before that,
            // which matches the startForeground call in onStartCommand.
            ContextCompat.startForegroundService(context, intent)
        }

        /** Redraws every widget, the one just configured among them. */
        fun startUpdate(context: Context) = updateWidgets(context)
    }
}
