/*
 * Realm record of a theme's score, with the scored pois and tours behind it. Both lists start
 * empty, not null.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Score of one theme, the average of the scored pois and tours linked to it.
 */
open class ScoredThemeDB : RealmObject() {
    var theme: ThemeDB? = null
    var scoredPois: RealmList<ScoredPoiDB>? = RealmList()
    var scoredTours: RealmList<ScoredTourDB>? = RealmList()
    var score: Int? = null
}
