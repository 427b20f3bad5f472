/*
 * Realm record, keyed by id, whose id maps to an Interest value.
 */
package fr.galmezo.apptourism.data.cache.model

import app.data.model.Interest
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CriteriaDesireDB: RealmObject() {
    @PrimaryKey
    var id: Long? = null
    fun getEnum(): Interest {
        // Throws if id is still null.
        return Interest.fromId(id!!)
    }
}
