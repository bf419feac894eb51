/*
 * Wraps LiveCounterFragment.handleChannelError as a (ChannelError) -> Unit function value, passing
 * each error straight through.
 */
package app.livecount.listeners

import app.result.ChannelError
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class ChannelErrorReference(val fragment: LiveCounterFragment) : (ChannelError) -> Unit {

    override fun invoke(state: ChannelError) {
        fragment.handleChannelError(state)
    }
}
