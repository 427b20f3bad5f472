package fr.galmezo.apptourism.data.cache.model.tour.ludic

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Race points are owned by the race and are removed along with it.
 */
open class LudicStepRaceDB : RealmObject() {
    var description: String = ""
    var points: RealmList<LudicStepRacePointDB> = RealmList()

    fun deleteOnCascade() {
        // Walk backwards: deleting an element also removes it from the managed list
        for (i in points.size - 1 downTo 0) {
            points[i].deleteOnCascade()
        }
        deleteFromRealm()
    }
}
