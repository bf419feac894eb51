/*
 * Declares the GET endpoints for channel data. Each method puts its argument into one path segment
 * of a URL relative to the Retrofit base URL, and returns a CallbackCall typed with the model the
 * response is parsed into.
 */
package app.api

import com.google.gson.annotations.SerializedName
import it.welvania.android.subscribercount.data.model.Analytics
import it.welvania.android.subscribercount.data.model.ChannelList
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.data.model.Search
import it.welvania.android.subscribercount.data.model.SubscriberCount
import app.core.call.CallbackCall
import retrofit2.http.GET
import retrofit2.http.Path

interface SubCountApi {

    @GET("channel/subscribercount/{id}")
    fun getSubscriberCount(
        @Path("id") id: String
    ): CallbackCall<SubscriberCount.Data>

    @GET("channel/info/{id}")
    fun getChannelInfo(
        @Path("id") id: String
    ): CallbackCall<Info.Data>

    @GET("analytics/{id}")
    fun getAnalytics(
        @Path("id") id: String
    ): CallbackCall<Analytics.Data>

    @GET("channel/search/{query}")
    fun searchChannels(
        @Path("query") query: String
    ): CallbackCall<List<Search.Channel>>

    /**
     * Retrofit URL-encodes path values by default, so a channels or query string with spaces or
     * slashes is sent as a single encoded segment.
     */
    @GET("channel/list/{channels}")
    fun getChannelList(@Path("channels") channels: String): CallbackCall<List<ChannelList.Channel>>

    /**
     * Matches a JSON object whose payload sits under the "data" key; data stays null when that key
     * is missing from the response.
     */
    class Envelope<T> {

        @SerializedName("data")
        var data: T? = null
    }

}
