/*
 * Photo puzzle step with size and optional timer; deleting it also removes the photo first.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import fr.galmezo.apptourism.data.cache.model.MediaDB
import io.realm.RealmObject

open class LudicStepPuzzleDB : RealmObject() {
    var description: String = ""
    var photo: MediaDB? = null
    var size: Int = 0
    var timer: Int? = null

    fun deleteOnCascade() {
        photo?.deleteFromRealm()
        deleteFromRealm()
    }
}
