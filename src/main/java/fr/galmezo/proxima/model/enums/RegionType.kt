/*
 * Lists region kinds with integer codes, extending the beacon formats with GEOFENCE, and converts
 * codes or beacon types into them.
 */
package fr.galmezo.proxima.model.enums

import fr.galmezo.proxima.model.beacon.enums.BeaconType

enum class RegionType(val value: Int) {
    IBEACON(1),
    EDDYSTONE_UID(2),
    EDDYSTONE_URL(3),
    GEOFENCE(4),
    UNKNOWN(-1);

    fun isValid(): Boolean = this !== UNKNOWN

    companion object {
        fun get(value: Int): RegionType {
            return when (value) {
                1 -> IBEACON
                2 -> EDDYSTONE_UID
                3 -> EDDYSTONE_URL
                4 -> GEOFENCE

                else -> UNKNOWN
            }
        }

        /**
         * Beacon constants map to the same-named regions, so codes 1 to 3 agree across both enums;
         * BeaconType.UNKNOWN maps to UNKNOWN, and GEOFENCE is never produced here.
         */
        fun get(beaconType: BeaconType) : RegionType{
            return when(beaconType){
                BeaconType.IBEACON -> IBEACON
                BeaconType.EDDYSTONE_UID -> EDDYSTONE_UID
                BeaconType.EDDYSTONE_URL -> EDDYSTONE_URL

                else -> UNKNOWN
            }
        }
    }
}
