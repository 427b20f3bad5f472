package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * This class represents a location in the space.
 * Assimilated to a point with a latitude and a longitude.
 *
 */
open class LocationDB: RealmObject() {

    /**
     * Degrees; null when the position is unknown.
     */
    open var latitude: Double? = null
    open var longitude: Double? = null

}
