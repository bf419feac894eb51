/*
 * Wraps the fullscreen activity as a (ChannelError) -> Unit that passes each error to
 * handleChannelError.
 */
package app.channel.fullscreen.listeners

import app.result.ChannelError
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity

class HandleChannelErrorReference(private val activity: FullscreenActivity): ((ChannelError) -> Unit) {
    override fun invoke(error: ChannelError) = activity.handleChannelError(error)
}
