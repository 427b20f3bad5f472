/*
 * One step of ludic content, holding one of six kinds in nullable fields; getStepType reports the
 * kind and deleteOnCascade removes whichever kinds are set.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import app.data.model.Category
import io.realm.RealmObject

open class LudicStepDB : RealmObject() {
    var stepInfo: LudicStepInfoDB? = null
    var stepPuzzle: LudicStepPuzzleDB? = null
    var stepQuestion: LudicStepQuestionDB? = null
    var stepQuiz: LudicStepQuizDB? = null
    var stepRace: LudicStepRaceDB? = null
    var stepTrip: LudicStepTripDB? = null

    fun deleteOnCascade() {
        stepInfo?.deleteOnCascade()
        stepPuzzle?.deleteOnCascade()
        // Answers are plain strings, so the question owns nothing else to delete.
        stepQuestion?.deleteFromRealm()
        stepQuiz?.deleteOnCascade()
        stepRace?.deleteOnCascade()
        stepTrip?.deleteOnCascade()
    }

    /**
     * Returns the first non-null field in declared order; with stepInfo and stepQuiz both set it
     * yields INFO, and with none set it throws.
     */
    fun getStepType(): Category {
        return when {
            stepInfo != null -> Category.INFO
            stepPuzzle != null -> Category.PUZZLE
            stepQuestion != null -> Category.QUESTION
            stepQuiz != null -> Category.QUIZ
            stepRace != null -> Category.RACE
            stepTrip != null -> Category.TRIP
            else -> throw IllegalStateException()
        }
    }
}
