/*
 * Realm record of progress on one ludic step: hints used, optional chrono data and result, plus
 * race-point progress deleted with it.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic.progress

import io.realm.RealmList
import io.realm.RealmObject

open class LudicStepProgressDB : RealmObject() {

    var index: Int = 0
    var type: Int = 0
    var hintsUsed: Int = 0
    var chronoStartTime: Long? = null
    var chronoRemainingPercent: Float? = null
    var success: Boolean? = null
    var racePoints: RealmList<RacePointProgressDB> = RealmList()

    fun deleteOnCascade() {
        // Deletes the race points with the same countdown as the run-level cascade, then deletes
        // this step.
        var i = racePoints.size - 1
        if(i >= 0)
            while (i >= 0) {
                racePoints[i].deleteOnCascade()
                i--
            }
        deleteFromRealm()
    }
}
