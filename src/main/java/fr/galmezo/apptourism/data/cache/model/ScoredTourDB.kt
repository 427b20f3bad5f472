/*
 * Realm pair of a tour and its integer score: 1.0 is stored as 1000, and 0.25 as 250.
 */
package fr.galmezo.apptourism.data.cache.model

import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import io.realm.RealmObject

/**
 * Score of one tour for the current scoring context, scaled by 1000.
 */
open class ScoredTourDB : RealmObject() {
    var tour: TourDB? = null
    var score: Int? = null
}
