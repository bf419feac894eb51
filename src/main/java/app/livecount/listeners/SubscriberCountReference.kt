/*
 * Exposes setSubscriberCount as an (Int) -> Unit callback, forwarding each count unchanged.
 */
package app.livecount.listeners

import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class SubscriberCountReference(val fragment: LiveCounterFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.setSubscriberCount(count)
    }
}
