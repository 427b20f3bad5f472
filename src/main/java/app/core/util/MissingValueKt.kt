@file:JvmName("MissingValueKt")

package app.core.util

/**
 * -1 is the sentinel for a missing long value.
 */
fun Long.Companion.noValue(): Long = -1L
