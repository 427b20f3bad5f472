/*
 * Realm record for the user's last known position. Both coordinates are nullable, so the position
 * may be unknown.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Single record, under UNIQUE_ID, holding the last known location of the user.
 */
open class UserContextDB : RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var lastKnownLatitude: Double? = null
    var lastKnownLongitude: Double? = null

    companion object {
        const val UNIQUE_ID: Long = 1L
    }
}
