/*
 * Question step whose answers are plain strings, so it owns no other Realm objects.
 */
package fr.galmezo.apptourism.data.cache.model.tour.ludic

import io.realm.RealmList
import io.realm.RealmObject

open class LudicStepQuestionDB : RealmObject() {
    var answers: RealmList<String> = RealmList()
    var explanation: String = ""
    var hint: String? = null
    var question: String = ""
    var timer: Int? = null
}
