/*
 * Realm record of a theme. deleteOnCascade removes its photo first, then the theme itself.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm-persisted theme, keyed by id; pois and tours link to it through their themes list.
 */
open class ThemeDB : RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var highlighted: Boolean = false
    var photo: MediaDB? = null
    var partner: PartnerDB? = null
    var update: Date? = null

    /**
     * The photo belongs to this theme and is deleted with it; the partner is only unlinked. Needs
     * an open write transaction.
     */
    fun deleteOnCascade() {
        // The photo is read before the theme is deleted, because a deleted Realm object can no
        // longer be read.
        photo?.deleteFromRealm()
        deleteFromRealm()
    }
}
