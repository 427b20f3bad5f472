/*
 * Reads a typed list of Parcelables into a new ArrayList, in the order they were written, using
 * the given creator.
 */
@file:JvmName("ParcelKt")

package app.util

import android.os.Parcel
import android.os.Parcelable

/* Helpers for [Parcel] */

/** Read a [List] of [Parcelable]s from this [Parcel] */
fun <T> Parcel.readList(creator: Parcelable.Creator<T>): List<T> {
    // readTypedList fills the list it is given, so a fresh list is passed in and returned.
    val list = ArrayList<T>()
    readTypedList(list, creator)
    return list
}
