/*
 * List helpers that return a new list when a change is needed and the receiver itself otherwise,
 * so callers must use the returned value.
 */
@file:JvmName("ListKt")

package app.core.util

// Moves the first element that matches the predicate to the front; the list itself comes back when nothing moves
fun <T> List<T>.moveToFirst(predicate: (T) -> Boolean): List<T> {
    if (size <= 1) {
        return this
    }
    val itemIndex = indexOfFirst(predicate)
    // Index 0 is already first and -1 means no match; in both cases the original list is
    // returned.
    val needsMove = itemIndex > 0
    if (needsMove) {
        // The move works on a copy, so the caller's list is never changed.
        val list = toMutableList()
        // Example: [a, b, c] with c matching becomes [c, a, b]; the other elements keep their
        // order.
        list.add(0, list.removeAt(itemIndex))
        return list
    }
    return this
}

fun <T> List<T>.plusNullable(t: T?): List<T> =
    if (t == null) this else this + t
