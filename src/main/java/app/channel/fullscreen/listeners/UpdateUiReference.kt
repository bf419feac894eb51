package app.channel.fullscreen.listeners

import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity

class UpdateUiReference(
		private val activity: FullscreenActivity
): ((Info.Item) -> Unit) {
    /**
     * Forwards each Info.Item to activity.setChannelInfo and holds a strong reference to the activity.
     */
    override fun invoke(item: Info.Item) = activity.setChannelInfo(item)
}
