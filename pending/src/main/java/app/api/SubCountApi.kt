package app.api

import com.google.gson.annotations.SerializedName
import it.welvania.android.subscribercount.data.model.Analytics
import it.welvania.android.subscribercount.data.model.ChannelList
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.data.model.Search
import it.welvania.android.subscribercount.data.model.SubscriberCount
import app.core.call.CallbackCall
import o.b.e_2
import o.b.p_2

interface SubCountApi {

    /**
     * Paths have no leading slash, so they resolve under the base URL's path.
     */
    @e_2("channel/subscribercount/{id}")
    fun getSubscriberCount(
        @p_2("id") id: String
    ): CallbackCall<SubscriberCount.Data>

    @e_2("channel/info/{id}")
    fun getChannelInfo(
        @p_2("id") id: String
    ): CallbackCall<Info.Data>

    @e_2("analytics/{id}")
    fun getAnalytics(
        @p_2("id") id: String
    ): CallbackCall<Analytics.Data>

    @e_2("channel/search/{query}")
    fun searchChannels(
        @p_2("query") query: String
    ): CallbackCall<List<Search.Channel>>

    @e_2("channel/list/{channels}")
    fun getChannelList(@p_2("channels") channels: String): CallbackCall<List<ChannelList.Channel>>

    /**
     * Every SubCountApi body is wrapped as {"data": ...}. If the field is absent, data stays null.
     */
    class Envelope<T> {

        @SerializedName("data")
        var data: T? = null
    }

}
