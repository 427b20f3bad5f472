package fr.galmezo.apptourism.data.cache.model.tour.ludic

import fr.galmezo.apptourism.data.cache.model.AnswerDB
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Answers are owned by the quiz and are removed along with it.
 */
open class LudicStepQuizDB : RealmObject() {
    var answers: RealmList<AnswerDB> = RealmList()
    var explanation: String = ""
    var hint: String? = null
    var question: String = ""
    var timer: Int? = null
    var type: Int = 0

    /**
     * The answer links must be read before the quiz itself is deleted.
     */
    fun deleteOnCascade() {
        // Walk backwards: deleting an element also removes it from the managed list
        for (i in answers.size - 1 downTo 0) {
            answers[i].deleteOnCascade()
        }
        deleteFromRealm()
    }
}
