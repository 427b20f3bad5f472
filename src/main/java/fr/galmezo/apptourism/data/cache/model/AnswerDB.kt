/*
 * Realm-stored answer with text, a correctness flag and optional media.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

open class AnswerDB: RealmObject() {
    var text: String? = null
    var isCorrect: Boolean? = null
    var media: MediaDB? = null
    fun deleteOnCascade() {
        // Media goes first, while this object can still be read.
        media?.deleteFromRealm()
        deleteFromRealm()
    }
}
