/*
 * Holds a geofence's identity, centre coordinates, cover zone and periodicity, and can be
 * parcelled.
 */
package fr.galmezo.proxima.model.region

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class XPDGeofence(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val coverZone: Float,
    val periodicity: Float
) : Parcelable
