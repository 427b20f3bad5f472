package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject

open class QuizDB() : RealmObject() {
    var description: String? = null
    var title: String? = null
    var timerValue: Int? = null
    var questions = RealmList<QuestionDB>()

    /**
     * Deletes each question with its answers, then the quiz; an empty list deletes only the quiz.
     */
    fun deleteOnCascade() {
        // Walk backwards since deleted objects drop out of the managed list
        var i = questions.size - 1
        if (i >= 0){
            while (i >= 0 ) {
                questions[i].deleteOnCascade()
                i--
            }
        }
        deleteFromRealm()
    }
}
