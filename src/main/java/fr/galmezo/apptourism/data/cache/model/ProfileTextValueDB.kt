/*
 * One text variant, tied to a single profile type.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

open class ProfileTextValueDB() : RealmObject() {
    var profileType: Long? = null
    var text: String? = null
}
