/*
 * Plain leaderboard row: display name, rank and score.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import io.realm.RealmObject

open class LudicScoreDB : RealmObject() {
    var displayName: String = ""
    var rank: Int = 0
    var score: Int = 0
}
