/*
 * Reads values from a Bundle that may be null, falling back to the given default, or to null, when
 * the Bundle or key is missing.
 */
@file:JvmName("BundleExtensionsKt")

package app.core.util

import android.os.Bundle

fun Bundle?.getIntOrDefault(key: String, defaultValue: Int): Int =
    this?.getInt(key, defaultValue) ?: defaultValue

/**
 * A stored value of another type also gives null.
 */
fun Bundle?.getIntOrNull(key: String): Int? =
    this?.get(key) as? Int

fun Bundle?.getLongOrDefault(key: String, defaultValue: Long): Long =
    this?.getLong(key, defaultValue) ?: defaultValue
