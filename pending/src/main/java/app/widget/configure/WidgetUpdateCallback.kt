package app.widget.configure

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import app.core.ApiCallback
import app.image.glide.ImageLoader
import app.image.glide.WidgetPrefs
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.SubscriberCount
import it.welvania.android.subscribercount.ui.widget.SubscribersWidget
import o.D

/**
 * Renders the fetched subscriber count into the widget whose title, avatar and id come from the
 * stored prefs.
 */
class WidgetUpdateCallback(val widgetHelper: WidgetPrefs, val views: RemoteViews, val manager: AppWidgetManager): ApiCallback<SubscriberCount.Data>() {

    override fun onResponse(response: D<SubscriberCount.Data>) {
        super.onResponse(response)

        // A missing body throws here, as does a missing title below.
        val count = response.a()!!
        // get() blocks until the avatar bitmap is available, so this runs the load synchronously.
        val bitmap = ImageLoader.with(widgetHelper.getContext()).a()
                .d(R.drawable.default_avatar)
                .a(R.drawable.default_avatar)
                .a(widgetHelper.getAvatar())
                .ba()
                .get()
        val title: String = widgetHelper.getTitle()!!

        SubscribersWidget.updateAppWidget(
                title,
                j.b.a.a.c_2.c(count.count),
                bitmap,
                widgetHelper.getWidgetId(),
                views,
                manager,
                widgetHelper.getContext(),
                true
        )
    }

}
