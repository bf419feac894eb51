/*
 * Adapts SubCountApi to the YoutubeService interface by forwarding each request unchanged. Every
 * method builds the matching call from the API and enqueues it, so all five return at once and
 * hand their result to the given ApiCallback later. No state is kept between calls, so they can be
 * made in any order.
 */
package api

import app.api.SubCountApi
import app.core.ApiCallback
import it.welvania.android.subscribercount.data.model.Analytics
import it.welvania.android.subscribercount.data.model.ChannelList
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.data.model.Search
import it.welvania.android.subscribercount.data.model.SubscriberCount

class ChannelRepositoryImpl(
    private val apiService: SubCountApi
) : YoutubeService {

    override fun getSubscriberCount(id: String, callback: ApiCallback<SubscriberCount.Data>) {
        apiService.getSubscriberCount(id).enqueue(callback)
    }

    override fun getInfo(id: String, callback: ApiCallback<Info.Data>) {
        apiService.getChannelInfo(id).enqueue(callback)
    }

    /**
     * channels is passed to the API as one string; any joining of several ids must be done by the
     * caller.
     */
    override fun getChannelList(channels: String, callback: ApiCallback<List<ChannelList.Channel>>) {
        apiService.getChannelList(channels).enqueue(callback)
    }

    override fun searchChannels(query: String, callback: ApiCallback<List<Search.Channel>>) {
        apiService.searchChannels(query).enqueue(callback)
    }

    override fun getAnalytics(id: String, callback: ApiCallback<Analytics.Data>) {
        apiService.getAnalytics(id).enqueue(callback)
    }
}
