/*
 * A question step with a list of answer strings, an explanation, and an optional hint and timer.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel

class LudicStepQuestionModel : INetworkModel {

    @SerializedName("question")
    var question: String? = null
        private set

    @SerializedName("hint")
    var hint: String? = null
        private set

    @SerializedName("explanation")
    var explanation: String? = null
        private set

    @SerializedName("answers")
    var answers: List<@JvmSuppressWildcards String>? = null
        private set

    @SerializedName("timer")
    var timer: Int? = null
        private set

    override fun toString(): String {
        return "LudicStepQuestionModel(question=$question, hint=$hint, explanation=$explanation, answers=$answers, timer=$timer)"
    }

    override fun validate(): Boolean {
        // Checks run in order and the first one that fails returns false; hint and timer are never
        // required.
        return when {
            question == null -> false
            explanation == null -> false
            // Only the list is checked, not its items, so a list holding one empty string passes.
            answers.isNullOrEmpty() -> false
            else -> true
        }
    }
}
