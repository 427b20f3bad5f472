/*
 * Realm record for a content's detection region. Every field is nullable, so identifiers that a
 * region's type does not use can stay null. Beacon major and minor are stored as strings.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * Detection region of a content: a position with a cover zone and a type (geofence or beacon), plus
 * the iBeacon (UUID, major, minor) or Eddystone (namespace, instance, URL) identifiers the type
 * needs.
 */
open class RegionDB : RealmObject() {
    var type: Short? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var coverZone: Short? = null
    var beaconUUID: String? = null
    var beaconMajor: String? = null
    var beaconMinor: String? = null
    var eddystoneNamespace: String? = null
    var eddystoneInstance: String? = null
    var eddystoneURL: String? = null
}
