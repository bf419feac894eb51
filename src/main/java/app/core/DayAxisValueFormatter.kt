/*
 * Turns chart x values into short day labels in the device's default locale and time zone.
 */
package app.core

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Labels a history chart's x axis, whose values are days as epoch milliseconds: "d MMM", e.g. "14 Mar".
 * A value is its day's midnight give or take the minutes that a Float loses, so it is labelled with the
 * nearest day: the one that holds the value plus half a day.
 */
class DayAxisValueFormatter : ValueFormatter() {
    /**
     * The pattern and locale are fixed when the formatter is built, so a later change of default
     * locale is not picked up.
     */
    private val dayFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    /**
     * The added value is half a day in milliseconds. For example, a value 3 minutes before the
     * midnight that starts 14 Mar lands at 11:57 on 14 Mar and is labelled "14 Mar".
     */
    override fun getFormattedValue(value: Float): String = dayFormat.format(Date(value.toLong() + 12 * 60 * 60 * 1000L))
}
