/*
 * One point of a race step; deleteOnCascade removes its region and photo before the point.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import fr.galmezo.apptourism.data.cache.model.MediaDB
import fr.galmezo.apptourism.data.cache.model.RegionDB
import io.realm.RealmObject

open class LudicStepRacePointDB : RealmObject() {
    var hint: String? = null
    var instructions: String? = null
    var photo: MediaDB? = null
    var region: RegionDB? = null
    var timer: Int = 0
    var type: Int = 0

    fun deleteOnCascade() {
        region?.deleteFromRealm()
        photo?.deleteFromRealm()
        // Comes last, as a deleted object's links can no longer be read.
        deleteFromRealm()
    }
}
