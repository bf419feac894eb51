/*
 * Formats a Float with the default locale's number format, including grouping.
 */
package app.core.util

import java.text.NumberFormat

fun Float.formatFloat(): String =
    NumberFormat.getNumberInstance().format(this)
