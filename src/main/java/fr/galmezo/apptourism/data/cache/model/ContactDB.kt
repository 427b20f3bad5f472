/*
 * Realm record of contact details: postal address parts, email, social fields, website and two
 * phone numbers, all optional strings.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

open class ContactDB: RealmObject() {
    var address: String? = null

    var zipCode: String? = null

    var city: String? = null

    var department: String? = null

    var email: String? = null

    var facebook: String? = null

    var twitter: String? = null

    var website: String? = null

    var phone: String? = null

    var mobilePhone: String? = null
}
