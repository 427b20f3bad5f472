/*
 * Realm pair of a deal and its integer score: a score of 0.75 is stored as 750.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * Score of one deal for the current scoring context, scaled by 1000.
 */
open class ScoredDealDB : RealmObject() {
    var deal: DealDB? = null
    var score: Int? = null
}
