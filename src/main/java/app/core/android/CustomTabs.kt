/*
 * Builds a Custom Tabs intent tinted with the colors currently held by AppCore.instance, so
 * AppCore.init must run first; it shows the page title and allows URL bar hiding.
 */
package app.core.android

import androidx.browser.customtabs.CustomTabsIntent
import app.core2.AppCore

object CustomTabs {
    fun createIntent(): CustomTabsIntent {
        return CustomTabsIntent.Builder()
            .setToolbarColor(AppCore.instance.primaryColor)
            .setSecondaryToolbarColor(AppCore.instance.secondaryColor)
            .setShowTitle(true)
            .enableUrlBarHiding()
            .build()
    }
}
