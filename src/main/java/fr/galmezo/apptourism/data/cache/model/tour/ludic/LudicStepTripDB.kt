/*
 * Realm-stored step record with its text, a hidden flag and an optional region that is deleted
 * along with it.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import fr.galmezo.apptourism.data.cache.model.RegionDB
import io.realm.RealmObject

open class LudicStepTripDB : RealmObject() {

    var description: String = ""

    var hidden: Boolean = false

    var region: RegionDB? = null

    fun deleteOnCascade() {
        region?.deleteFromRealm()
        deleteFromRealm()
    }
}
