/*
 * Display helpers: a minutes-ago test built on Joda-Time, and two roundings of a count up to a
 * round number. Both roundings are also exposed as Int extensions. Each rounding picks its step
 * from the size of the value.
 */
package app.image.glide

import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * True when startMillis is at most `minutes` whole minutes before now. minutesBetween truncates,
 * so 4m59s counts as 4. A future start gives a negative count and also returns true.
 */
fun isWithinMinutes(minutes: Int, startMillis: Long): Boolean {
    val dtStart = DateTime(startMillis)
    val dtEnd = DateTime.now()
    // Both instants use the default time zone, which does not change the number of minutes between
    // them.
    return Minutes.minutesBetween(dtStart, dtEnd).minutes <= minutes
}

/**
 * Rounds up to a step that grows with size, and the result is always strictly above value: 1234 ->
 * 1300, 1300 -> 1400, 5001 -> 6000, 2500000 -> 2600000.
 */
@JvmName("roundUpForDisplayOf")
fun Int.roundUpForDisplay() = roundUpForDisplay(this)

/**
 * As above, the JvmName keeps this extension apart from the top-level function with the same Int
 * parameter.
 */
@JvmName("roundUpToNiceBoundOf")
fun Int.roundUpToNiceBound() = roundUpToNiceBound(this)

fun roundUpForDisplay(value: Int): Int {
    // Bands are checked from largest to smallest with >, so a band's edge value falls into the
    // band below. For example, 5000 takes step 100, is already a multiple and becomes 5100.
    return when {
        value > 10000000 -> {
            val newValue = (ceil(value / 1000000.0) * 1000000).toInt()
            // ceil gives back a value that is already a multiple, so one whole step is added to
            // keep the result above value.
            if (newValue == value) value + 1000000 else newValue
        }
        value > 1000000 -> {
            val newValue = (ceil(value / 100000.0) * 100000).toInt()
            if (newValue == value) value + 100000 else newValue
        }
        value > 100000 -> {
            val newValue = (ceil(value / 10000.0) * 10000).toInt()
            if (newValue == value) value + 10000 else newValue
        }
        value > 5000 -> {
            val newValue = (ceil(value / 1000.0) * 1000).toInt()
            if (newValue == value) value + 1000 else newValue
        }
        value > 1000 -> {
            val newValue = (ceil(value / 100.0) * 100).toInt()
            if (newValue == value) value + 100 else newValue
        }
        else -> {
            // Zero and negative values also end up here: 0 becomes 10, and -15 becomes -10.
            val newValue = (ceil(value / 10.0) * 10).toInt()
            if (newValue == value) value + 10 else newValue
        }
    }
}

/**
 * Uses the same bands as roundUpForDisplay with steps ten times larger: 1234 -> 2000, 2000 ->
 * 3000, 7000 -> 10000, 2500000 -> 3000000.
 */
fun roundUpToNiceBound(value: Int): Int {
    // The edges work the same way: 5000 takes step 1000 and is a multiple, so it becomes 6000,
    // while 5001 takes step 10000 and becomes 10000.
    return when {
        value > 10000000 -> {
            val newValue = (ceil(value / 10000000.0) * 10000000).toInt()
            if (newValue != value) newValue else value + 10000000
        }
        value > 1000000 -> {
            val newValue = (ceil(value / 1000000.0) * 1000000).toInt()
            if (newValue != value) newValue else value + 1000000
        }
        value > 100000 -> {
            val newValue = (ceil(value / 100000.0) * 100000).toInt()
            if (newValue != value) newValue else value + 100000
        }
        value > 5000 -> {
            val newValue = (ceil(value / 10000.0) * 10000).toInt()
            if (newValue != value) newValue else value + 10000
        }
        value > 1000 -> {
            val newValue = (ceil(value / 1000.0) * 1000).toInt()
            if (newValue != value) newValue else value + 1000
        }
        else -> {
            // Small values: 0 becomes 100, 50 becomes 100, and 100 becomes 200.
            val newValue = (ceil(value / 100.0) * 100).toInt()
            if (newValue != value) newValue else value + 100
        }
    }
}
