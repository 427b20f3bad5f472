/*
 * Holds a notification's periodicity and its messages, and deletes them together from Realm.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject

open class NotificationDB: RealmObject() {

    open var periodicity: Float? = null
    open var messages: RealmList<NotificationMessageDB> = RealmList()

    fun deleteOnCascade() {
        // Walks the list backwards because each deleted message drops out of it, so lower indexes
        // stay valid.
        for (i in messages.size - 1 downTo 0) {
            messages[i].deleteOnCascade()
        }
        deleteFromRealm();
    }

}
