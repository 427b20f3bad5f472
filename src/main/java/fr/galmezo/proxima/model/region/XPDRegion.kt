/*
 * Pairs a geofence with an optional beacon. The shared id, zone, periodicity and position come
 * from the beacon when one is present and from the geofence otherwise.
 */
package fr.galmezo.proxima.model.region

import android.os.Parcelable
import fr.galmezo.proxima.model.enums.RegionType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class XPDRegion(
    val type: RegionType,
    val geofence: XPDGeofence,
    val beacon: XPDBeacon? = null
) : Parcelable {

    val id: String
        get() = if (isGeofenceRegion()) geofence.id else beacon!!.id

    val coverZone: Float
        get() = if (isGeofenceRegion()) geofence.coverZone else beacon!!.coverZone

    /**
     * Always reads the geofence's zone, even in beacon regions, unlike coverZone.
     */
    val geofenceCoverZone: Float
        get() = geofence.coverZone

    val periodicity: Float
        get() = if (isGeofenceRegion()) geofence.periodicity else beacon!!.periodicity

    val latitude: Double
        get() = if (isGeofenceRegion()) geofence.latitude else beacon!!.latitude

    val longitude: Double
        get() = if (isGeofenceRegion()) geofence.longitude else beacon!!.longitude

    /**
     * Decided by whether beacon is null; type is not consulted.
     */
    fun isGeofenceRegion() : Boolean {
        return beacon == null
    }

    fun isBeaconRegion() : Boolean {
        return beacon != null
    }

    companion object {

        /**
         * Unlimited is zero, while once and none are negative.
         */
        const val PERIODICITY_UNLIMITED = 0.0f
        const val PERIODICITY_ONCE = -1.0f
        const val PERIODICITY_NONE = -2.0f
    }
}
