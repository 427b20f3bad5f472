/*
 * Maps beacon formats to integer codes; get returns UNKNOWN for any code other than 1 to 3, and
 * isValid then rejects it.
 */
package fr.galmezo.proxima.model.beacon.enums

enum class BeaconType(val value: Int) {
    IBEACON(1),
    EDDYSTONE_UID(2),
    EDDYSTONE_URL(3),
    UNKNOWN(-1);

    fun isValid(): Boolean = this !== UNKNOWN

    companion object {
        fun get(value: Int): BeaconType {
            return when (value) {
                1 -> IBEACON
                2 -> EDDYSTONE_UID
                3 -> EDDYSTONE_URL
                else -> UNKNOWN
            }
        }
    }
}
