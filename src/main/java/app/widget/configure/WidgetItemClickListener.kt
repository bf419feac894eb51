/*
 * Handles a tap in the widget configuration list. A saved channel or a search result is written
 * into this widget's WidgetPrefs as title, id and optional avatar, and the entry is marked
 * initialized. The code then starts WidgetUpdateService, returns RESULT_OK with the widget id and
 * finishes the activity. Both branches follow the same sequence and differ only in where the
 * channel fields come from. Any other item type is left unhandled.
 */
package app.widget.configure

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import app.image.glide.WidgetPrefs
import app.ui.items.SavedChannelItem
import app.ui.items.SearchChannelItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.common.services.WidgetUpdateService
import it.welvania.android.subscribercount.ui.widget.SubscribersWidgetConfigureActivity

class WidgetItemClickListener(val activity: SubscribersWidgetConfigureActivity) : ((View?, IAdapter<IItem<*>>, IItem<*>, Int) -> Boolean) {
    override fun invoke(view: View?, adapter: IAdapter<IItem<*>>, item: IItem<*>, position: Int): Boolean {
        when (item) {
            is SavedChannelItem -> {
                val preferences = WidgetPrefs(activity, activity.appWidgetId)
                preferences.setTitle(item.channel.title)
                preferences.setId(item.channel.channelId)
                item.channel.avatarUrl?.let {
                    preferences.setAvatar(it)
                }
                // The widget is marked initialized only after its title, id and avatar are stored.
                preferences.markInitialized()

                WidgetUpdateService.startUpdate(activity)

                val resultValue = Intent()
                // The result Intent carries the widget id back to the host, following the
                // AppWidgetManager configuration activity convention.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                activity.setResult(Activity.RESULT_OK, resultValue)
                activity.finish()
            }
            is SearchChannelItem -> {
                val preferences = WidgetPrefs(activity, activity.appWidgetId)

                val snippet = item.channel.snippet
                preferences.setTitle(snippet.title)
                // A search result without a channelId throws a NullPointerException here, before
                // the widget is marked initialized.
                preferences.setId(snippet.channelId!!)
                // The avatar is set only when the result has a default thumbnail; otherwise no
                // avatar is written.
                snippet.thumbnails?.let {
                    it.default?.let {
                        preferences.setAvatar(it.url)
                    }
                }
                preferences.markInitialized()

                WidgetUpdateService.startUpdate(activity)

                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                activity.setResult(Activity.RESULT_OK, resultValue)
                activity.finish()
            }
            else -> return false
        }
        return true
    }
}
