package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject

/**
 * This class manages the mascot pictures.
 *
 */
open class MascotDB: RealmObject() {

    open var photos: RealmList<MediaDB> = RealmList()

    /**
     * Deletes only the photos; this mascot object itself stays in the Realm.
     */
    fun deleteOnCascade() {
        photos.deleteAllFromRealm()
    }

}
