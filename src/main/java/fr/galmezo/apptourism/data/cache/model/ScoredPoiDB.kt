/*
 * Realm pair of a poi and its integer score: a score of 0.5 is stored as 500.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * Score of one point of interest for the current scoring context, scaled by 1000.
 */
open class ScoredPoiDB : RealmObject() {
    var poi: PoiDB? = null
    var score: Int? = null
}
