/*
 * Realm record of a deal on a point of interest, with types, region, period, cross-selling links
 * and notification; its methods delete it with owned children, check required links and test its
 * start date.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class DealDB: RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var poi: PoiDB? = null
    var types: RealmList<TaxonomyDB> = RealmList()
    var region: RegionDB? = null
    var period: PeriodDB? = null
    var crossSellings: RealmList<CrossSellingDB> = RealmList()
    var notification: NotificationDB? = null
    var update: Date? = null

    fun deleteOnCascade() {
        // Children are removed before the deal, since it cannot be read once deleted; poi and
        // types are kept.
        period?.deleteFromRealm()
        crossSellings.deleteAllFromRealm()
        notification?.deleteOnCascade()
        region?.deleteFromRealm()
        deleteFromRealm()
    }

    fun validateRelationships(): Boolean {
        // True only with at least one type and a poi whose own check passes.
        return !types.isNullOrEmpty() && poi != null && poi!!.validateRelationships()
    }

    fun isAvailableBetween(startDate: Date, endDate: Date): Boolean {
        return if(period?.start != null) {
            val aStart = period!!.start!!

            // Inclusive at both ends, so a start equal to endDate counts.
            aStart >= startDate && aStart <= endDate
        } else false
    }
}
