package app.livecount.listeners

import app.core.util.formatInt
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class PinShortcutLambda(val item: Info.Item, val fragment: LiveCounterFragment) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Does nothing unless the bitmap, branding title and subscriber count are all present.
        if (fragment.viewModel.channelBitmap != null && item.brandingSettings.channel.title != null && fragment.viewModel.subscriberCount.value != null) {
            // p1 is passed on as share; the count is formatted with formatInt first.
            fragment.shareChannelImage(id = item.id,
                                                title = item.brandingSettings.channel.title,
                                                bitmap = fragment.viewModel.channelBitmap!!,
                                                subCount = fragment.viewModel.subscriberCount.value!!.formatInt(),
                                                share = p1)
        }
    }

}
