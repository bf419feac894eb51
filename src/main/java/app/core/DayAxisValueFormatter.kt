package app.core

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Labels a history chart's x axis, whose values are days as epoch milliseconds: "d MMM", e.g. "14 Mar".
 */
class DayAxisValueFormatter : ValueFormatter() {
    private val dayFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    override fun getFormattedValue(value: Float): String = dayFormat.format(Date(value.toLong()))
}
