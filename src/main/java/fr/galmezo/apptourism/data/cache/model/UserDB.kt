/*
 * Realm record of the signed-in user. reachableForCommercial and toSync default to false, so a new
 * record is not marked for sync.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The signed-in user, keyed by id; toSync marks local changes still to be sent to the server.
 */
open class UserDB : RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var email: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var reachableForCommercial: Boolean = false
    var toSync: Boolean = false
}
