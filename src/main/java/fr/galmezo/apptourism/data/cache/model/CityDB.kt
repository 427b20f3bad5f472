/*
 * Realm record, keyed by id, of a named city with a centre point, an Int radius and an update
 * date.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class CityDB: RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var name: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var radius: Int? = null
    var update: Date? = null
}
