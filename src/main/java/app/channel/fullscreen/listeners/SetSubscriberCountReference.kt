/*
 * Wraps the fullscreen activity as an (Int) -> Unit that forwards each count to
 * setSubscriberCount.
 */
package app.channel.fullscreen.listeners

import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity

class SetSubscriberCountReference(private val activity: FullscreenActivity): ((Int) -> Unit) {
    override fun invoke(count: Int) = activity.setSubscriberCount(count)
}
