/*
 * Holds text variants keyed by profile type, with a fallback default text.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject

open class ProfileTextDB : RealmObject() {

    var values: RealmList<ProfileTextValueDB> = RealmList<ProfileTextValueDB>()
    var defaultText: String? = null


    /**
     * Returns the first value whose profileType matches, otherwise defaultText, otherwise an empty
     * string.
     */
    operator fun get(profileType: Long?) : String {
        val text = values.firstOrNull { it.profileType == profileType}?.text ?: defaultText
        return text ?: ""
    }

    fun deleteOnCascade() {
        values.deleteAllFromRealm()
        deleteFromRealm()
    }

}
