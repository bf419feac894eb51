/*
 * Parcelable Gson models for channel search results, where each Channel carries only its Snippet.
 */
package it.welvania.android.subscribercount.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

object Search {
    @Parcelize
    data class Channel(
        @SerializedName("snippet") val snippet: Snippet
    ) : Parcelable
    
    /**
     * Snippet properties have no SerializedName, so Gson matches JSON keys by property name; most
     * of them are nullable.
     */
    @Parcelize
    data class Snippet(
        val publishedAt: String?,
        val channelId: String?,
        val title: String,
        val description: String?,
        val thumbnails: General.Thumbnails?
    ) : Parcelable
}
