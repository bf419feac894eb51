/*
 * Plain value holders for analytics results: daily and total subscriber and view series, a count
 * with its difference, and a best day.
 */
package it.welvania.android.subscribercount.data.model

object Analytics {

    data class Data(
        val dailySubs: List<Value>,
        val dailyViews: List<Value>,
        val totalSubs: List<Value>,
        val totalViews: List<Value>
    )

    data class Value(
        val date: String,
        val value: String
    )

    data class Summary(
        val count: Int,
        val difference: String
    )

    data class BestDay(
        val day: String,
        val count: String
    )
}
