@file:JvmName("ValueUtils")

package app.core.util

/**
 * The value when the condition holds, otherwise null.
 */
fun <T> valueIfTrue(condition: Boolean, value: T): T? = if (condition) value else null
