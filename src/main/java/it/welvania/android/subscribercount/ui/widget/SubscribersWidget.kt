/*
 * Home-screen widget provider that shows one channel's subscriber count per widget instance,
 * keeping each instance's settings in WidgetPrefs keyed by widget id. System callbacks pass most
 * refreshing to WidgetUpdateService, turn a refresh alarm on with the first instance and off with
 * the last, and clear the stored settings of deleted instances. The companion builds the layout
 * with a refresh button and shows the cached count first. It then asks the YouTube service for a
 * fresh count through a WidgetUpdateCallback that holds the same RemoteViews. updateWidgetContent
 * writes text into those views, either from fresh values or from the cache.
 */
package it.welvania.android.subscribercount.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.Toast
import app.counter.android.main.common.WidgetRefreshAlarm
import app.image.glide.WidgetPrefs
import app.widget.configure.WidgetUpdateCallback
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.common.services.WidgetUpdateService
import app.core.android.Logger

class SubscribersWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // The framework calls onEnabled when the first instance of this widget is added, so the
        // alarm is started only once.
        WidgetRefreshAlarm.enable(context)
    }

    override fun onAppWidgetOptionsChanged(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            newOptions: Bundle
    ) {
        // A full refresh is started, and then this instance immediately gets a bare layout sized
        // from its new options.
        WidgetUpdateService.updateWidgets(context)
        // The options are read back from the manager rather than from newOptions, and a missing
        // key yields 0.
        val options : Bundle = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val remoteViews = buildRemoteViews(
                context,
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        )
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
    ) {
        WidgetUpdateService.updateWidgets(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Toast.makeText(
                context, R.string.msg_widget_removed, Toast.LENGTH_LONG).show()
        // Each removed id has every stored field cleared, so a later widget that reuses the id
        // starts uninitialised.
        appWidgetIds.forEach { widgetId ->
            val widgetSettings = WidgetPrefs(context, widgetId)
            widgetSettings.clearTitle()
            widgetSettings.clearId()
            widgetSettings.clearAvatar()
            widgetSettings.clearSubscriberCache()
            widgetSettings.clearInitialized()
        }
    }

    /**
     * The framework calls onDisabled after the last instance is removed, which stops the refresh
     * alarm.
     */
    override fun onDisabled(context: Context) = WidgetRefreshAlarm.disable(context)

    fun buildRemoteViews(context: Context, width: Int, height: Int) : RemoteViews {
        // Rows and columns are only logged. The returned view is always the medium layout,
        // whatever the size.
        val rows = calculateCellCount(height)
        val columns = calculateCellCount(width)
        Logger.log("widget", "Rows: $rows, Columns: $columns")
        return RemoteViews(context.packageName, R.layout.subscribers_widget_medium)

    }

    // Number of widget cells that fit into the given size
    fun calculateCellCount(size: Int): Int {
        // Each cell counts as 70 units, minus a 30 margin. For example, a size of 250 gives 110
        // and 180, both below 250, and stops at 4 because 250 is not below 250, so the result is
        // 3. A size of 180 gives 2, and any size up to 110, including 0, gives 1.
        val unit = 70
        val margin = 30
        var cellCount = 2
        // The loop stops at the first count whose span reaches size. The decrement then keeps the
        // count before it, so the result is never below 1.
        while ((unit * cellCount) - margin < size) cellCount++
        cellCount--
        return cellCount
    }

    companion object {
        fun buildRefreshViews(context: Context): RemoteViews {
            val refreshViews = RemoteViews(context.packageName, R.layout.subscribers_widget_medium)
            val refreshPendingIntent = createRefreshPendingIntent(context)
            // Tapping the refresh button sends the update-all action to WidgetUpdateService.
            refreshViews.setOnClickPendingIntent(R.id.refreshButton, refreshPendingIntent)
            return refreshViews
        }

        fun createRefreshPendingIntent(context: Context): PendingIntent {
            val refreshIntent = Intent(context, WidgetUpdateService::class.java)
            refreshIntent.action = "it.welvania.android.subscribercount.WidgetUpdateService.update_all_widgets"
            // Above N_MR1, that is from Android O, the service is started as a foreground service
            // because of background start limits. Request code 0 and FLAG_UPDATE_CURRENT make
            // every widget share one PendingIntent.
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) PendingIntent.getForegroundService(
                    context,
                    0,
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            ) else PendingIntent.getService(
                    context,
                    0,
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun updateWidget(
                context: Context,
                manager: AppWidgetManager,
                appWidgetId: Int
        ) {
            // Reset widget layout
            manager.updateAppWidget(appWidgetId,
                    RemoteViews(context.packageName, R.layout.subscribers_widget_medium))
            // These views carry the refresh click handler, and they are also the views the
            // callback and updateWidgetContent modify.
            val updateViews = buildRefreshViews(context)
            val settings = WidgetPrefs(context, appWidgetId)
            if (settings.isInitialized()) {
                val youtube = App.apiComponent().youtubeService()
                // An initialised widget must have a stored channel id, because !! throws if getId
                // returns null.
                val channelId = settings.getId()!!
                // The last cached count shows until the new one arrives, and stays when none does.
                updateWidgetContent("", "", null, appWidgetId, updateViews, manager, context, false)
                youtube.getSubscriberCount(channelId, createUpdateCallback(settings, manager, updateViews))
            }
            // This pushes the views as they stand now; updates the callback makes later are
            // applied separately.
            manager.updateAppWidget(appWidgetId, updateViews)
        }

        fun createUpdateCallback(
                settings: WidgetPrefs,
                manager: AppWidgetManager,
                views: RemoteViews
        ) = WidgetUpdateCallback(settings, views, manager)

        /**
         * The widgets are updated one by one, and an empty array does nothing.
         */
        fun updateWidgets(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
            appWidgetIds.forEach { widgetId ->
                updateWidget(context, manager, widgetId)
            }
        }

        fun updateWidgetContent(
                channelTitle: String,
                channelSubs: String,
                channelAvatar: Bitmap?,
                appWidgetId: Int,
                remoteViews: RemoteViews,
                appWidgetManager: AppWidgetManager,
                context: Context,
                saved: Boolean
        ) {
            val widgetPrefs = WidgetPrefs(context, appWidgetId)
            // When saved is true, the given count is shown and cached, along with the title text
            // and the avatar. Only the count is written to prefs here; the title is not.
            if (saved) {
                remoteViews.setTextViewText(R.id.widgetSubsAmount, channelSubs)
                remoteViews.setTextViewText(R.id.widgetSubsText, context.getString(R.string.favorites_subscribers, channelTitle))
                widgetPrefs.setSubscriberCache(channelSubs)
                remoteViews.setBitmap(R.id.avatarImageView, "setImageBitmap", channelAvatar)
            } else {
                remoteViews.setTextViewText(R.id.widgetSubsText, context.getString(R.string.favorites_subscribers_cached, widgetPrefs.getTitle()))
                remoteViews.setTextViewText(R.id.widgetSubsAmount, widgetPrefs.getSubscriberCache())
            }
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

    }
}
