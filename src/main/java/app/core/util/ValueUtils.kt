package app.core.util

/**
 * [value] when this is true, else null: `flag.toInt(View.VISIBLE) ?: View.GONE`.
 */
fun Boolean.toInt(value: Int): Int? = if (this) value else null
