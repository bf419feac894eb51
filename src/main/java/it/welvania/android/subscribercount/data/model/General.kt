/*
 * Models a set of three optional image URLs and one URL as Parcelables that can nest. Thumbnails
 * writes a presence Int before each nullable AvatarUrl: 1 followed by the url, or 0 alone. Creator
 * reads the marker and then the url in the same default, medium, high order. With only medium set,
 * the parcel holds 0, 1, url, 0.
 */
package it.welvania.android.subscribercount.data.model

import android.os.Parcel
import android.os.Parcelable

object General {

    data class Thumbnails(
        val default: AvatarUrl?,
        val medium: AvatarUrl?,
        val high: AvatarUrl?
    ) : Parcelable {

        class Creator : Parcelable.Creator<Thumbnails> {
            /**
             * Each readInt consumes a presence marker before the optional nested read, so the
             * three lines must stay in write order.
             */
            override fun createFromParcel(`in`: Parcel) =
                    Thumbnails(
                            if (`in`.readInt() != 0) AvatarUrl.CREATOR.createFromParcel(`in`) else null,
                            if (`in`.readInt() != 0) AvatarUrl.CREATOR.createFromParcel(`in`) else null,
                            if (`in`.readInt() != 0) AvatarUrl.CREATOR.createFromParcel(`in`) else null
                    )

            override fun newArray(size: Int): Array<Thumbnails?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            if (default != null) {
                dest.writeInt(1)
                // The nested AvatarUrl is written inline with no class name, so the reader must
                // call AvatarUrl.CREATOR directly and not readParcelable.
                default.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }

            if (medium != null) {
                dest.writeInt(1)
                medium.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }


            if (high != null) {
                dest.writeInt(1)
                high.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }


        override fun describeContents() = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Thumbnails> = Creator()
        }
    }


    data class AvatarUrl(
        val url: String
    ) : Parcelable {

        class Creator : Parcelable.Creator<AvatarUrl> {
            override fun createFromParcel(`in`: Parcel) =
                    AvatarUrl(
                            `in`.readString()!!
                    )

            override fun newArray(size: Int) = arrayOfNulls<AvatarUrl>(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }


        override fun describeContents() = 0

        companion object {

            /**
             * Static field that Parcel finds by name, and the one Thumbnails uses for its nested
             * reads.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AvatarUrl> = Creator()
        }
    }
}
