/*
 * Persists a partner in Realm under its id, with text, coordinates, bounding edges, color strings
 * and links to contact, media and taxonomy records.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class PartnerDB : RealmObject() {

    @PrimaryKey
    open var id : Long? = null

    open var update : Date? = null
    open var title : String? = null
    open var description : String? = null
    open var latitude : Double? = null
    open var longitude : Double? = null
    open var contact : ContactDB? = null
    open var logo : MediaDB? = null
    open var photos : RealmList<MediaDB> = RealmList()
    open var video : MediaDB? = null
    open var types : RealmList<TaxonomyDB> = RealmList()
    open var colorPrimary : String? = null
    open var colorPrimaryHighlight : String? = null
    open var colorGradient : String? = null
    open var colorAccent : String? = null

    open var size : Double? = null
    open var latitudeUp : Double? = null
    open var latitudeDown : Double? = null
    open var longitudeLeft : Double? = null
    open var longitudeRight : Double? = null

    /**
     * Media goes first because links of a deleted object can no longer be read; contact and types
     * stay in the realm.
     */
    fun deleteOnCascade() {
        photos.deleteAllFromRealm()
        video?.deleteFromRealm()
        logo?.deleteFromRealm()
        deleteFromRealm()
    }

    /**
     * Passes only when at least one type is linked.
     */
    fun validateRelationships() = types.isNotEmpty()
}
