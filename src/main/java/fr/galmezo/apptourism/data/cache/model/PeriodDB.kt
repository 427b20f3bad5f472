/*
 * Persists a date range in Realm; either bound may be null.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import java.util.Date

open class PeriodDB : RealmObject() {

    open var start : Date? = null
    open var end : Date? = null

}
