/*
 * Null-tolerant collection helpers plus a factory for a concurrent set. The emptiness checks treat
 * null as empty, and toListOrEmpty wraps a possibly null value into a list of zero or one
 * elements.
 */
@file:JvmName("CollectionExtensionsKt")

package app.core.util

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * A thread-safe set backed by a ConcurrentHashMap. Like that map, it rejects null elements.
 */
fun <T> newConcurrentSet(): MutableSet<T> =
    Collections.newSetFromMap(ConcurrentHashMap<T, Boolean>())

/**
 * Null counts as empty.
 */
fun <T> Collection<T>?.isNullOrEmpty(): Boolean =
    this == null || this.isEmpty()

fun <T> isNotEmpty(collection: Collection<T>?): Boolean {
    // The inverse of isNullOrEmpty, so null gives false.
    return !collection.isNullOrEmpty()
}

/**
 * Null gives an empty list; any other value gives a one-element list.
 */
fun <T : Any> T?.toListOrEmpty(): List<T> =
    if (this != null) listOf(this) else emptyList()
