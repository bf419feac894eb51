/*
 * Response shape for a channel list: a success flag plus lightweight channel entries, unrelated to
 * the parcelable Channel.
 */
package it.welvania.android.subscribercount.data.model

object ChannelList {

    data class Response(
        val success: Boolean,
        val data: List<Channel>
    )

    data class Channel(
        val id: String,
        val name: String,
        val thumbSmall: String,
        val thumbBig: String,
        val count: Int
    )
}
