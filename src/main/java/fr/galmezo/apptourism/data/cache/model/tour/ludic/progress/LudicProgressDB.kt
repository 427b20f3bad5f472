/*
 * Realm record of a ludic run: its timing, the current step and the progress of each step.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic.progress

import io.realm.RealmList
import io.realm.RealmObject

open class LudicProgressDB : RealmObject() {

    var startTime: Long = 0
    var endTime: Long? = null
    var currentStepIndex: Int = 0
    var steps: RealmList<LudicStepProgressDB> = RealmList()

    fun deleteOnCascade() {
        // Counts down from the last index, so a deleted child leaving the list does not shift the
        // indices still to visit, and an empty list skips the loop.
        var i = steps.size - 1
        if(i >= 0)
            while (i >= 0) {
                steps[i].deleteOnCascade()
                i--
            }
        deleteFromRealm()
    }
}
