/*
 * Alert ties a channel to a subscriber goal, together with the last known count and a tries
 * counter, and can be written to and read from a Parcel.
 */
package it.welvania.android.subscribercount.data.model

import android.os.Parcel
import android.os.Parcelable

data class Alert(
    var channelId: String = "",
    var channelTitle: String = "",
    var avatarUrl: String? = "",
    var subscribersGoal: Int = 0,
    var subscribers: Int = 0,
    var tries: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here must match the read order in createFromParcel exactly, because Parcel
     * values are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(channelTitle)
        parcel.writeString(avatarUrl)
        parcel.writeInt(subscribersGoal)
        parcel.writeInt(subscribers)
        parcel.writeInt(tries)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(source: Parcel): Alert {
                // The non-null assertions make a parcel with a null id or title throw; only
                // avatarUrl is read as nullable.
                return Alert(source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt())
            }

            override fun newArray(size: Int): Array<Alert?> {
                return arrayOfNulls(size)
            }
        }
    }

}
