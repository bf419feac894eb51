/*
 * Lets bindChannel be passed wherever an (Info.Item) -> Unit callback is expected, keeping a
 * strong reference to the fragment meanwhile.
 */
package app.livecount.listeners

import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

/**
 * Function wrapper forwarding each Info.Item to bindChannel.
 */
class UpdateUiReference(val fragment: LiveCounterFragment) : (Info.Item) -> Unit {

    override fun invoke(item: Info.Item) {
        fragment.bindChannel(item)
    }
}
