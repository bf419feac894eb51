/*
 * enable and disable both build the same refresh PendingIntent, so cancel matches the alarm that
 * enable set.
 */
package app.counter.android.main.common

import android.app.AlarmManager
import android.content.Context
import android.os.SystemClock
import it.welvania.android.subscribercount.ui.widget.SubscribersWidget

/**
 * The widgets' periodic refresh: an inexact repeating alarm, set when the first widget is placed and cancelled
 * when the last one is removed, that fires the widgets' refresh intent.
 */
object WidgetRefreshAlarm {

    /**
     * The first fire comes one interval after now on the elapsed-realtime clock. ELAPSED_REALTIME
     * does not wake the device, so a fire may wait until it wakes. Calling enable again replaces
     * the alarm, because the PendingIntent matches.
     */
    fun enable(context: Context) {
        val interval = AlarmManager.INTERVAL_HALF_HOUR
        alarmManager(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                interval, SubscribersWidget.createRefreshPendingIntent(context))
    }

    fun disable(context: Context) {
        alarmManager(context).cancel(SubscribersWidget.createRefreshPendingIntent(context))
    }

    private fun alarmManager(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
