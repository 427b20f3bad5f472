/*
 * Realm record, keyed by id, whose id maps to a Profile value.
 */
package fr.galmezo.apptourism.data.cache.model

import app.data.model.Profile
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CriteriaProfileDB: RealmObject() {
    @PrimaryKey
    var id: Long? = null
    fun getEnum(): Profile {
        // Throws if id is still null.
        return Profile.fromCode(id!!)
    }
}
