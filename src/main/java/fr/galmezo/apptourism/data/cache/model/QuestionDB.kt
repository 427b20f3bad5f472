package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject

open class QuestionDB() : RealmObject() {
    var type: Int? = null
    var anecdote: String? = null
    var label: String? = null
    var answers = RealmList<AnswerDB>()

    /**
     * Deletes every answer and then the question itself; an empty list skips straight to the final
     * delete.
     */
    fun deleteOnCascade() {
        // Walk backwards since deleted objects drop out of the managed list
        var i = answers.size - 1
        if (i >= 0){
            while (i >= 0 ) {
                answers[i].deleteOnCascade()
                i--
            }
        }
        deleteFromRealm()
    }
}
