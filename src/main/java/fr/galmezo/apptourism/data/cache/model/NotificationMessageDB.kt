/*
 * Holds one notification message, with its title, text and hour period, as Realm objects.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

open class NotificationMessageDB : RealmObject() {

    open var title: ProfileTextDB? = null
    open var message: ProfileTextDB? = null
    open var period: HourPeriodDB? = null

    /**
     * Null children are skipped; the children go first because this object's fields can't be read
     * once it is deleted.
     */
    fun deleteOnCascade() {
        title?.deleteOnCascade()
        message?.deleteOnCascade()
        period?.deleteFromRealm()
        deleteFromRealm();
    }

}
