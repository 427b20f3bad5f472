/*
 * Information step; deleting it removes its media too but leaves the point of interest in place.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import fr.galmezo.apptourism.data.cache.model.MediaDB
import fr.galmezo.apptourism.data.cache.model.PoiDB
import io.realm.RealmObject

open class LudicStepInfoDB : RealmObject() {
    var description: String = ""
    var media: MediaDB? = null
    var poi: PoiDB? = null

    fun deleteOnCascade() {
        media?.deleteFromRealm()
        deleteFromRealm()
    }
}
