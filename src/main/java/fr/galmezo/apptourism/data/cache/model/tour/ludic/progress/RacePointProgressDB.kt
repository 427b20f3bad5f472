/*
 * Realm record of progress on one race point: hints used, optional chrono start, remaining share
 * and result.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic.progress

import io.realm.RealmObject

open class RacePointProgressDB : RealmObject() {

    var hintsUsed: Int = 0
    var chronoStartTime: Long? = null
    var chronoRemainingPercent: Float? = null
    var success: Boolean? = null

    fun deleteOnCascade() {
        deleteFromRealm()
    }
}
