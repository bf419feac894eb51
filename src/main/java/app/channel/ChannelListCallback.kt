/*
 * Wraps each channel in the response as a RecommendedChannelItem, keeps the order, and sets the
 * new list on the view model; a null body leaves the current list unchanged.
 */
package app.channel

import app.core.ApiCallback
import app.ui.items.RecommendedChannelItem

import it.welvania.android.subscribercount.data.model.ChannelList

import retrofit2.Response

class ChannelListCallback(private val viewModel: ChannelViewModel) : ApiCallback<List<ChannelList.Channel>>() {
    override fun onSuccess(response: Response<List<ChannelList.Channel>>) {
        super.onSuccess(response)
        val listData = response.body()
        if (listData != null) {
            val finalList = ArrayList<RecommendedChannelItem>()
            for (channel in listData) {
                finalList.add(RecommendedChannelItem(channel))
            }
            viewModel.channelList.value = finalList
        }

    }
}
