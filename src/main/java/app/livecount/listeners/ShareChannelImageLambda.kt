/*
 * A (Boolean) -> Unit for a share choice. When invoked, it builds the channel's link from the item
 * id and shares it through the fragment, together with the branding title, the avatar and the
 * formatted count.
 */
package app.livecount.listeners

import app.core.util.formatInt
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class ShareChannelImageLambda(val item: Info.Item, val fragment: LiveCounterFragment) : (Boolean) -> Unit {

    /**
     * Each value is read when invoke runs, not when the lambda is built, so a count that arrived
     * after construction is still used.
     */
    override fun invoke(withImage: Boolean) {
        // Does nothing unless the bitmap, branding title and subscriber count are all present.
        if (fragment.viewModel.avatar != null && item.brandingSettings.channel.title != null && fragment.viewModel.channelCount.value != null) {
            // withImage is passed on; the count is formatted with formatInt first.
            fragment.shareChannelImage(url = Channel.getYtLink(item.id),
                                                title = item.brandingSettings.channel.title,
                                                avatarBitmap = fragment.viewModel.avatar!!,
                                                subscriberCount = fragment.viewModel.channelCount.value!!.formatInt(),
                                                withImage = withImage)
        }
    }

}
