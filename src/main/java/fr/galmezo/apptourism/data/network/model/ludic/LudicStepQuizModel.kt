/*
 * A quiz step: the numeric type code is resolved through ContentType2.factory, and each
 * AnswerModel is then validated against that resolved type.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.data.model.ContentType2
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.quiz.AnswerModel

class LudicStepQuizModel : INetworkModel {

    @SerializedName("question")
    var question: String? = null
        private set

    @SerializedName("hint")
    var hint: String? = null
        private set

    @SerializedName("explanation")
    var explanation: String? = null
        private set

    @SerializedName("type")
    var type: Int? = null
        private set

    @SerializedName("answers")
    var answers: List<AnswerModel>? = null
        private set

    @SerializedName("timer")
    var timer: Int? = null
        private set

    override fun toString(): String {
        return "LudicStepQuizModel(question=$question, hint=$hint, explanation=$explanation, type=$type, answers=$answers, timer=$timer)"
    }

    override fun validate(): Boolean {
        // This is resolved before the null checks, so it runs even when question is missing; a
        // code that fromValue maps to null rejects the quiz.
        val quizType = ContentType2.factory.fromValue(type)
        return when {
            question == null -> false
            explanation == null -> false
            quizType == null -> false
            answers == null -> false
            // a quiz needs between two and four valid answers
            else -> answers!!.count { it.validate(quizType) } in 2..4
        }
    }
}
