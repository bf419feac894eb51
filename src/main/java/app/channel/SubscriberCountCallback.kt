/*
 * Drives the live subscriber count polling. Each successful count updates the view model, is saved
 * when the channel is in the repository, and schedules the next poll. The poll delay grows by a
 * second while the count stays the same. A failed request reschedules with the current delay, so
 * polling goes on after errors. A hidden count sets an error state and schedules nothing further.
 */
package app.channel

import app.core.ApiCallback
import app.result.ChannelError

import it.welvania.android.subscribercount.data.model.SubscriberCount

import retrofit2.Response

class SubscriberCountCallback(private val viewModel: ChannelViewModel) : ApiCallback<SubscriberCount.Data>() {
    override fun onFailure(response: Response<SubscriberCount.Data>?, throwable: Throwable?) {
        super.onFailure(response, throwable)
        // Removing before posting keeps at most one refresh pending on the handler.
        viewModel.handler.removeCallbacks(viewModel.refreshRunnable)
        viewModel.handler.postDelayed(
            viewModel.refreshRunnable,
            viewModel.refreshDelay
        )
    }

    override fun onSuccess(response: Response<SubscriberCount.Data>) {
        super.onSuccess(response)

        val data = response.body()
        if (data != null) {
            if (data.isHidden) {
                viewModel.countState.value =
                    ChannelError.SUBSCRIBER_COUNT_HIDDEN
            } else {
                // Poll every second again after a change or once the delay passed 10 s; otherwise slow down by a second.
                viewModel.refreshDelay = (
                    if (data.count != viewModel.channelCount.value!!) 1000L
                    else if (viewModel.refreshDelay > 10000) 1000L
                    else viewModel.refreshDelay + 1000
                )

                // This is set only after the delay check, which needs the previous count. From
                // 1000 ms, unchanged counts give 2000, 3000, up to 11000, then 1000 again because
                // 11000 exceeds 10000.
                viewModel.channelCount.value = data.count
                // channelId must already be set, or the !! throws.
                if (viewModel.repository.getChannelById(viewModel.channelId!!) != null) {
                    viewModel.saveChannel(data.count)
                }
                // The next poll, after the delay chosen above; at most one stays pending.
                viewModel.handler.removeCallbacks(viewModel.refreshRunnable)
                viewModel.handler.postDelayed(viewModel.refreshRunnable, viewModel.refreshDelay)
            }
        }
    }
}
