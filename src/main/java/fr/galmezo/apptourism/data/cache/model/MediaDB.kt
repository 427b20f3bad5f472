/*
 * Stores one cached media item in Realm, with its kind kept as a plain integer.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

open class MediaDB: RealmObject() {

    open var type: Int? = null // Store MediaType format
    open var url: String? = null
    open var thumbnail: String? = null
    open var title: String? = null
    open var credit: String? = null

}
