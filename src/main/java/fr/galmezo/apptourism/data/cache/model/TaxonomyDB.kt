/*
 * Realm record with no primary key, so Realm does not enforce that the tid and kind pair is
 * unique. All fields are nullable.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * A taxonomy term (poi, tour, partner, mobility or audience type). The server id is kept in tid
 * and the kind tells which of those lists it belongs to, so the same tid may be stored once per
 * kind.
 */
open class TaxonomyDB : RealmObject() {
    var tid: Long? = null
    var kind: Short? = null
    var label: String? = null
    var description: String? = null
}
