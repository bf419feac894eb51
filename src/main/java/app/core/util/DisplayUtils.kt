/*
 * Default-locale number formatting plus pixel and color helpers.
 */
package app.core.util

import android.content.res.Resources
import android.graphics.Color
import java.math.BigInteger
import java.text.NumberFormat

fun BigInteger.formatNumber(): String =
    NumberFormat.getNumberInstance().format(this)


fun Int.pxToDp(): Float {
    // Uses system-wide display metrics, so no context is needed.
    val displayMetrics = Resources.getSystem().displayMetrics

    // Truncates toward zero to whole dp, e.g. 301 px at density 2.75 gives 109.45, stored as
    // 109.0.
    return (this / displayMetrics.density).toInt().toFloat()
}


fun Int.formatInt(): String {
    return NumberFormat.getNumberInstance().format(this)
}


/**
 * Scales each RGB channel by 0.8 with rounding and keeps alpha, e.g. red 200 becomes 160 and 255
 * becomes 204.
 */
fun Int.darkenColor(): Int {
    val a = Color.alpha(this)
    val r = Math.round(Color.red(this) * 0.8).coerceAtMost(255).toInt()
    val g = Math.round(Color.green(this) * 0.8).coerceAtMost(255).toInt()
    val b = Math.round(Color.blue(this) * 0.8).coerceAtMost(255).toInt()

    return Color.argb(a, r, g, b)
}
