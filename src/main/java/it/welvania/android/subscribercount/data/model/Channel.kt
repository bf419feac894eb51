/*
 * Holds one channel's profile and statistics and passes them between Android components as a
 * Parcelable. writeToParcel writes all thirteen properties in constructor order, and
 * Creator.createFromParcel reads them back in that same order with matching types, so adding,
 * removing or reordering a property means changing both lists together. The Boolean travels as an
 * Int, 1 or 0.
 */
package it.welvania.android.subscribercount.data.model

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

data class Channel(
    var channelId: String = "",
    var title: String = "",
    var description: String? = "",
    var bannerUrl: String? = "",
    var avatarUrl: String? = "",
    var subscribers: Int = 0,
    var subscriberDifference: Int = 0,
    var hiddenSubscriberCount: Boolean = false,
    var views: Long = 0L,
    var videos: Int = 0,
    var comments: Int = 0,
    var timestamp: Long = DateTime.now().millis,
    var order: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(bannerUrl)
        dest.writeString(avatarUrl)
        dest.writeInt(subscribers)
        dest.writeInt(subscriberDifference)
        dest.writeInt(if (hiddenSubscriberCount) 1 else 0)
        dest.writeLong(views)
        dest.writeInt(videos)
        dest.writeInt(comments)
        dest.writeLong(timestamp)
        dest.writeInt(order)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Channel> {
        /**
         * channelId and title are forced non-null with !!, so a parcel holding null in either slot
         * throws NullPointerException, while description, bannerUrl and avatarUrl may come back
         * null.
         */
        override fun createFromParcel(`in`: Parcel) =
            Channel(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readLong(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readLong(),
                `in`.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = Creator()

        /**
         * The channel's page on YouTube, as the share text gives it.
         */
        fun getYtLink(id: String) = "https://www.youtube.com/channel/$id"
    }
}
