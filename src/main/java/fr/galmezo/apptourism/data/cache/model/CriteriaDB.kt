/*
 * Realm record of search criteria: city name and coordinates, time limit, weather flag, linked
 * profile, Int duration, transport and date codes, desire list and update date.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class CriteriaDB: RealmObject() {
    var locationCity: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var timeParamEnd: Long? = null
    var weather: Boolean? = null
    var profile: CriteriaProfileDB? = null
    var duration: Int? = null
    var transport: Int? = null
    var whenDate: Int? = null
    var desires: RealmList<CriteriaDesireDB> = RealmList()
    var update: Date? = null
}
