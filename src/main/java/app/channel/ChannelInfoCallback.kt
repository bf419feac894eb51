/*
 * Handles the channel info response by reporting a missing channel or a hidden subscriber count as
 * an error state, or else storing the count. It then publishes the channel item, marks the model
 * initiated and starts the live refresh and analytics loading for that channel id.
 */
package app.channel

import app.core.ApiCallback
import app.core.android.postValueOnMain
import app.result.ChannelError

import it.welvania.android.subscribercount.data.model.Info

import retrofit2.Response

class ChannelInfoCallback(private val viewModel: ChannelViewModel) : ApiCallback<Info.Data>() {
    override fun onSuccess(response: Response<Info.Data>) {
        super.onSuccess(response)

        val data = response.body()
        if (data != null) {
            // Only the first item is used; an empty item list (no such channel) sets NOT_FOUND.
            val item = data.items.firstOrNull() ?: run {
                viewModel.countState.value = ChannelError.NOT_FOUND
                return
            }

            // A hidden count does not stop the steps below, so the item is still published and
            // refresh and analytics still start.
            if (item.statistics.hiddenSubscriberCount) {
                viewModel.countState.value = ChannelError.SUBSCRIBER_COUNT_HIDDEN
            } else {
                viewModel.channelCount.postValueOnMain(item.statistics.subscriberCount.toInt())
                viewModel.subscriberCount = item.statistics.subscriberCount.toInt()
            }

            viewModel.fullChannel.postValueOnMain(
                item
            )

            viewModel.initiated.postValueOnMain(true)
            viewModel.refreshNow()
            viewModel.loadAnalytics(item.id)
        }
    }
}
