/*
 * Describes a configured beacon, with its position, zone and identifiers, and matches it against
 * an AltBeacon scan result. compare tries the iBeacon, Eddystone UID and Eddystone URL checks in
 * turn, and each check first requires its own type.
 */
package fr.galmezo.proxima.model.region

import android.os.Parcelable
import fr.galmezo.proxima.model.beacon.enums.BeaconType
import kotlinx.android.parcel.Parcelize
import org.altbeacon.beacon.Beacon

@Parcelize
data class XPDBeacon(
    val id: String,
    val name: String,
    val type: BeaconType,
    val latitude: Double,
    val longitude: Double,
    val coverZone: Float,
    val periodicity: Float,
    // IBEACON
    val uuid: String? = null,
    val minor: String? = null,
    val major: String? = null,
    // EDDYSTONE
    val namespace: String? = null,
    val instance: String? = null,
    // URL
    val url: String? = null
) : Parcelable {

    /**
     * True only for IBEACON when uuid equals id1 ignoring case and major and minor equal id2 and
     * id3 exactly as strings. Testing type first means uuid is asserted only for iBeacons.
     */
    private fun compareIBeaconData(beacon: Beacon) : Boolean {
        if (type == BeaconType.IBEACON &&
            uuid!!.equals(beacon.id1.toString(), true) &&
            major == beacon.id2.toString() &&
            minor == beacon.id3.toString()) {
            return true
        }

        return false
    }

    /**
     * Namespace and instance are compared with id1 and id2, ignoring case.
     */
    private fun compareEddystoneUIDData(beacon: Beacon) : Boolean {
        if (type == BeaconType.EDDYSTONE_UID &&
            namespace.equals(beacon.id1.toString(), true) &&
            instance!!.equals(beacon.id2.toString(), true)) {
            return true
        }

        return false
    }

    /**
     * The URL is compared with id1, ignoring case.
     */
    private fun compareEddystoneURLData(beacon: Beacon) : Boolean {
        if (type == BeaconType.EDDYSTONE_URL &&
            url!!.equals(beacon.id1.toString(), true)) {
            return true
        }

        return false
    }

    /**
     * Because each check requires a different type, at most one check can succeed.
     */
    fun compare(beacon: Beacon) : Boolean {
        return compareIBeaconData(beacon) || compareEddystoneUIDData(beacon) || compareEddystoneURLData(beacon)
    }
}
