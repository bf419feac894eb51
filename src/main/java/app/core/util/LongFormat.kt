/*
 * Formats a Long with default-locale grouping, e.g. 1234567 as 1,234,567 in US English.
 */
package app.core.util

import java.text.NumberFormat

fun Long.formatLong(): String =
    NumberFormat.getNumberInstance().format(this)
