/*
 * Models a count response: a success flag, a count and a hidden flag.
 */
package it.welvania.android.subscribercount.data.model

object SubscriberCount {
    data class Response(val success: Boolean, val data: Data)

    data class Data(val count: Int, val isHidden: Boolean)
}
