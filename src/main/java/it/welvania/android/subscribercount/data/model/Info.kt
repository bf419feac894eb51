/*
 * Holds the data classes for a response that carries a success flag and a list of items, each item
 * made of snippet, statistics and branding parts. Item and its nested parts implement Parcelable
 * so an item can be written into an Android Parcel and rebuilt from it. Each writeToParcel writes
 * its fields in a fixed order, and the matching CREATOR reads them back in exactly that order.
 * Nested objects are written inline through their own writeToParcel and read through their own
 * CREATOR, so no type marker is stored. Optional nested objects are preceded by an int flag of 1
 * or 0.
 */
package it.welvania.android.subscribercount.data.model

import android.os.Parcel
import android.os.Parcelable

object Info {

    /**
     * Response and Data are not Parcelable, so only Item and what it contains can go into a
     * Parcel.
     */
    data class Response (
            val success: Boolean,
            val data: Data
    )
    data class Data (
        val items: List<Item>
    )

    /**
     * An item is written as its id string followed by its three nested parts, all in one flat
     * stream.
     */
    data class Item (
        val id: String,
        val snippet: Snippet,
        val statistics: Statistics,
        val brandingSettings: BrandingSettings
    ): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // Nested parts are appended inline with no length or type marker, so createFromParcel
            // must call the matching CREATORs in this same order; reordering these lines without
            // reordering the reads shifts every later field.
            snippet.writeToParcel(parcel, 0)
            statistics.writeToParcel(parcel, 0)
            brandingSettings.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item =
                    Item(
                            parcel.readString()!!,
                            Snippet.CREATOR.createFromParcel(parcel),
                            Statistics.CREATOR.createFromParcel(parcel),
                            BrandingSettings.CREATOR.createFromParcel(parcel)
                    )

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * requires for array unmarshalling.
             */
            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    data class Snippet (
            val publishedAt: String?,
            val customUrl: String?,
            val title: String,
            val description: String?,
            val thumbnails: General.Thumbnails?
    ): Parcelable {

        /**
         * publishedAt, customUrl and description may be null; title may not, and the reader
         * asserts it with !!.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(publishedAt)
            parcel.writeString(customUrl)
            parcel.writeString(title)
            parcel.writeString(description)
            // The flag lets the reader tell a missing thumbnails object apart from the first field
            // of a present one, because nothing else marks its absence.
            if (thumbnails != null) {
                parcel.writeInt(1)
                thumbnails.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Snippet> {
            override fun createFromParcel(parcel: Parcel): Snippet =
                    Snippet(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()!!,
                            parcel.readString(),
                            if (parcel.readInt() != 0) General.Thumbnails.CREATOR.createFromParcel(parcel) else null
                    )

            override fun newArray(size: Int): Array<Snippet?> = arrayOfNulls(size)
        }
    }

    /**
     * The counts are kept as strings, not numbers, and all five fields are non-nullable, so every
     * one of the four string reads asserts non-null.
     */
    data class Statistics (
            val viewCount: String,
            val commentCount: String,
            val subscriberCount: String,
            val hiddenSubscriberCount: Boolean,
            val videoCount: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(viewCount)
            parcel.writeString(commentCount)
            parcel.writeString(subscriberCount)
            // The Boolean is stored as an int, and the reader maps any nonzero value back to true.
            parcel.writeInt(if (hiddenSubscriberCount) 1 else 0)
            parcel.writeString(videoCount)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Statistics> {
            override fun createFromParcel(parcel: Parcel): Statistics =
                    Statistics(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readString()!!
                    )

            override fun newArray(size: Int): Array<Statistics?> = arrayOfNulls(size)
        }
    }

    /**
     * channel is always written, while image is optional and carries the same 1 or 0 presence flag
     * as thumbnails in Snippet.
     */
    data class BrandingSettings (
        val channel: Channel,
        val image: Banner?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The channel comes first and the image flag follows it, which is the order
            // createFromParcel reads them in.
            channel.writeToParcel(parcel, 0)
            if (image != null) {
                parcel.writeInt(1)
                image.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<BrandingSettings> {
            override fun createFromParcel(parcel: Parcel): BrandingSettings =
                    BrandingSettings(
                            Channel.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() != 0) Banner.CREATOR.createFromParcel(parcel) else null
                    )

            override fun newArray(size: Int): Array<BrandingSettings?> = arrayOfNulls(size)
        }
    }

    data class Channel (
            val title: String?,
            val description: String?,
            val featuredChannelsUrls: List<String>?
    ) : Parcelable {

        /**
         * All three fields may be null; writeStringList writes a null list so that
         * createStringArrayList reads it back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeStringList(featuredChannelsUrls)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel =
                    Channel(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.createStringArrayList()
                    )

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }
    }

    /**
     * All fourteen fields are nullable strings and have no presence flags, because writeString
     * already handles null.
     */
    data class Banner (
            val bannerImageUrl: String?,
            val bannerMobileImageUrl: String?,
            val bannerTabletLowImageUrl: String?,
            val bannerTabletImageUrl: String?,
            val bannerTabletHdImageUrl: String?,
            val bannerTabletExtraHdImageUrl: String?,
            val bannerMobileLowImageUrl: String?,
            val bannerMobileMediumHdImageUrl: String?,
            val bannerMobileHdImageUrl: String?,
            val bannerMobileExtraHdImageUrl: String?,
            val bannerTvImageUrl: String?,
            val bannerTvLowImageUrl: String?,
            val bannerTvMediumImageUrl: String?,
            val bannerTvHighImageUrl: String?
    ) : Parcelable {

        /**
         * The write order here defines the layout that createFromParcel reads by position, so
         * adding or moving a field must be done in both methods.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bannerImageUrl)
            parcel.writeString(bannerMobileImageUrl)
            parcel.writeString(bannerTabletLowImageUrl)
            parcel.writeString(bannerTabletImageUrl)
            parcel.writeString(bannerTabletHdImageUrl)
            parcel.writeString(bannerTabletExtraHdImageUrl)
            parcel.writeString(bannerMobileLowImageUrl)
            parcel.writeString(bannerMobileMediumHdImageUrl)
            parcel.writeString(bannerMobileHdImageUrl)
            parcel.writeString(bannerMobileExtraHdImageUrl)
            parcel.writeString(bannerTvImageUrl)
            parcel.writeString(bannerTvLowImageUrl)
            parcel.writeString(bannerTvMediumImageUrl)
            parcel.writeString(bannerTvHighImageUrl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Banner> {
            /**
             * Arguments are matched by position: for example the seventh readString fills
             * bannerMobileLowImageUrl because that field was the seventh one written.
             */
            override fun createFromParcel(parcel: Parcel): Banner =
                    Banner(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )

            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
        }
    }
}
