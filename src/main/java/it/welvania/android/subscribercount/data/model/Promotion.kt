/*
 * Gson models for a promotion response, nested as Result, then Promoted, then a list of Channel
 * entries.
 */
package it.welvania.android.subscribercount.data.model

import com.google.gson.annotations.SerializedName

object Promotion {
    data class Result(
        @SerializedName("status_code") val statusCode: Int,
        @SerializedName("results") val results: Promoted
    )

    data class Promoted(
        @SerializedName("promoted") val promoted: List<Channel>
    )

    /**
     * Properties are var, so entries stay mutable after parsing; SerializedName ties each one to
     * its snake_case JSON key.
     */
    data class Channel(
        @SerializedName("ad_id") var adId: Int,
        @SerializedName("is_test") var isTest: Boolean,
        @SerializedName("geo_target") var geoTarget: String,
        @SerializedName("channel_id") var channelId: String,
        @SerializedName("channel_avatar_url") var channelAvatarUrl: String,
        @SerializedName("channel_title") var channelTitle: String,
        @SerializedName("channel_bio") var channelBio: String
    )
}
