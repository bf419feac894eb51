@file:JvmName("ValueUtils")

package app.core.util

/**
 * The value when the condition holds, otherwise null.
 */
fun <T> ifTrue(condition: Boolean, value: T): T? = if (condition) value else null
