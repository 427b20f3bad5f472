/*
 * Realm-persisted record whose fields are all nullable, so a new instance holds no values until a
 * caller assigns each one.
 */
package fr.galmezo.apptourism.data.cache.model.opinion

import io.realm.RealmObject

import java.util.Date

open class OpinionDB : RealmObject() {
    open var identifier: Long? = null

    open var type: Int? = null
    open var lastUpdate: Long? = null
    open var comment: String? = null
    open var rating: Int? = null
    open var date: Date? = null
    open var displayName: String? = null
    open var userId: Long? = null
}
