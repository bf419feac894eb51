/*
 * When invoked, posts a UrlEvent with a fixed help-article address on the default EventBus.
 */
package app.search.args

import app.events.UrlEvent
import org.greenrobot.eventbus.EventBus

object HelpArticleAction : () -> Unit {
    override fun invoke() {
        val url = "https://help.example/hc/en-us/articles/360025099571"
        EventBus.getDefault().post(UrlEvent(url))
    }
}
