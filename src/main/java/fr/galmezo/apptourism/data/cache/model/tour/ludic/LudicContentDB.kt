/*
 * Realm-persisted ludic content of a tour: audiences, mascot, progress, leaderboard scores and
 * steps. deleteOnCascade removes owned children and then the object itself, and must run inside a
 * Realm write transaction.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import fr.galmezo.apptourism.data.cache.model.MascotDB
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB
import io.realm.RealmList
import io.realm.RealmObject

open class LudicContentDB : RealmObject() {
    var audiences: RealmList<TaxonomyDB> = RealmList()
    var mascot: MascotDB? = null
    var progress: LudicProgressDB? = null
    var scores: RealmList<LudicScoreDB> = RealmList()
    var scoresLastUpdate: Long? = null
    var steps: RealmList<LudicStepDB> = RealmList()

    fun deleteOnCascade() {
        steps.forEach { it.deleteOnCascade() }
        mascot?.deleteOnCascade()
        // Scores hold only plain fields, so they are removed in bulk.
        scores.deleteAllFromRealm()
        progress?.deleteOnCascade()
        // Runs last because a deleted object's links can no longer be read.
        deleteFromRealm()
    }
}
