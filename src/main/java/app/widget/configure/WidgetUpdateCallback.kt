/*
 * Fills a home-screen widget with a subscriber count response. The response body is read on the
 * callback's thread. A background thread then loads the stored avatar as a bitmap and reads the
 * stored title. The widget content is updated back on the main thread with the title, the
 * formatted count, the bitmap and the widget id from WidgetPrefs. A missing body or stored title
 * throws instead of updating.
 */
package app.widget.configure

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import app.core.ApiCallback
import app.image.glide.ImageLoader
import app.image.glide.WidgetPrefs
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.SubscriberCount
import it.welvania.android.subscribercount.ui.widget.SubscribersWidget
import retrofit2.Response
import android.graphics.BitmapFactory
import app.core.android.runOnMainThread
import app.core.util.formatInt
import kotlin.concurrent.thread
import java.util.concurrent.ExecutionException

class WidgetUpdateCallback(val widgetHelper: WidgetPrefs, val views: RemoteViews, val manager: AppWidgetManager): ApiCallback<SubscriberCount.Data>() {

    override fun onResponse(response: Response<SubscriberCount.Data>) {
        super.onResponse(response)

        val data = response.body()!!
        // Glide won't block the main thread, where callbacks arrive
        thread {
        // submit().get() waits for the bitmap. If loading fails with an ExecutionException,
        // default_avatar is decoded straight from resources.
        val bitmap = try { ImageLoader.with(widgetHelper.context).asBitmap()
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .load(widgetHelper.getAvatar())
                .submit()
                .get()
        } catch (e: ExecutionException) { BitmapFactory.decodeResource(widgetHelper.context.resources, R.drawable.default_avatar) }
        val title: String = widgetHelper.getTitle()!!

        // The RemoteViews update is posted back to the main thread once the bitmap is ready.
        runOnMainThread { SubscribersWidget.updateWidgetContent(
                title,
                data.count.formatInt(),
                bitmap,
                widgetHelper.widgetId,
                views,
                manager,
                widgetHelper.context,
                true
        )
        }
        }
    }

}
