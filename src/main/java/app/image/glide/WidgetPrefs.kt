/*
 * Keeps per-widget settings in one shared preferences file. Each key is a fixed prefix followed by
 * the widget id, so several widgets each have their own avatar, id, title, subscriber cache and
 * initialized flag. Every method opens the preferences again. Writes go through the edit helper,
 * which applies the change rather than committing it. Reads pass a default, and the clear methods
 * remove a key so later reads fall back to that default.
 */
package app.image.glide

import android.content.Context
import androidx.core.content.edit

/**
 * widgetId is appended to every key, so two instances built with the same id read and write the
 * same entries.
 */
class WidgetPrefs(
        val context: Context,
        val widgetId: Int
) {

    fun setAvatar(text: String) {
        context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).edit {
            // For example, widget 7 stores its avatar under subscriberwidget_AVATAR7.
            putString("subscriberwidget_AVATAR$widgetId", text)
        }
    }

    fun setId(text: String) {
        context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).edit {
            putString("subscriberwidget_ID$widgetId", text)
        }
    }

    /**
     * Only the ID key is removed; avatar, title, cache and the initialized flag stay until their
     * own clear methods run.
     */
    fun clearId() {
        context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).edit {
            remove("subscriberwidget_ID$widgetId")
        }
    }

    fun setTitle(text: String) {
        context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).edit {
            putString("subscriberwidget_TITLE$widgetId", text)
        }
    }

    fun clearTitle() {
        context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).edit {
            remove("subscriberwidget_TITLE$widgetId")
        }
    }

    /**
     * Returns null when no avatar has been stored for this widget id or after clearAvatar.
     */
    fun getAvatar(): String? {
        return context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).getString("subscriberwidget_AVATAR$widgetId", null)
    }

    fun getId(): String? {
        return context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).getString("subscriberwidget_ID$widgetId", null)
    }

    /**
     * Unlike the other getters, a missing entry reads as the string "0" rather than null, so a new
     * or cleared widget gets "0" as its cache.
     */
    fun getSubscriberCache(): String? {
        return context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).getString("subscriberwidget_SUBSCACHE$widgetId", "0")
    }

    fun getTitle(): String? {
        return context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).getString("subscriberwidget_TITLE$widgetId", null)
    }

    fun clearInitialized() {
        context.getSharedPreferences(
            "it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
            Context.MODE_PRIVATE
        ).edit {
            remove("subscriberwidget_INITIALIZE$widgetId")
        }
    }

    /**
     * False until markInitialized runs, and false again after clearInitialized removes the key.
     */
    fun isInitialized(): Boolean = context.getSharedPreferences(
        "it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
        Context.MODE_PRIVATE
    ).getBoolean("subscriberwidget_INITIALIZE$widgetId", false)

    fun markInitialized() {
        context.getSharedPreferences(
                "it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE
        ).edit {
            putBoolean("subscriberwidget_INITIALIZE$widgetId", true)
        }
    }

    fun clearAvatar() {
        context.getSharedPreferences(
            "it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
            Context.MODE_PRIVATE
        ).edit {
            remove("subscriberwidget_AVATAR$widgetId")
        }
    }

    /**
     * The count is stored as text, so getSubscriberCache returns the same string the caller passed
     * in, with no parsing.
     */
    fun setSubscriberCache(text: String) {
        context.getSharedPreferences("it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
                Context.MODE_PRIVATE).edit {
            putString("subscriberwidget_SUBSCACHE$widgetId", text)
        }
    }

    /**
     * Once the key is removed, getSubscriberCache falls back to "0" for this widget.
     */
    fun clearSubscriberCache() {
        context.getSharedPreferences(
            "it.welvania.android.subscribercount.widget.SubscribersWidgetProvider",
            Context.MODE_PRIVATE
        ).edit {
            remove("subscriberwidget_SUBSCACHE$widgetId")
        }
    }
}
