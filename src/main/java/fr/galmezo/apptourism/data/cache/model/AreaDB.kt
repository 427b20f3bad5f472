/*
 * Realm record, keyed by id, of an area's content and branding sync dates and its latitude and
 * longitude bounds.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class AreaDB: RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var lastContentUpdate: Date? = null
    var lastBrandingSyncDate: Date? = null
    var latitudeUp: Double? = null
    var latitudeDown: Double? = null
    var longitudeRight: Double? = null
    var longitudeLeft: Double? = null
}
