package fr.galmezo.apptourism.data.network.model.quiz

import com.google.gson.annotations.SerializedName

import app.core.util.isValidModel

import fr.galmezo.apptourism.data.network.model.INetworkModel

/**
 * Network model of a quiz.
 * This class holds the quiz data such as its title, description, a max time period as time-out or as timer value
 * and questions as a list of [QuestionModel] data classes.
 */
class QuizModel: INetworkModel {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    /**
     * Optional, since validate never checks it.
     */
    @SerializedName("timervalue")
    var timerValue: Int? = null
    @SerializedName("questions")
    var questions: List<QuestionModel>? = null


    override fun toString(): String {
        return "QuizModel(title=$title, description=$description, timerValue=$timerValue, questions=$questions)"
    }

    /**
     * Title and description are required, and at least one question must be valid; invalid
     * questions are kept in the list rather than removed.
     */
    override fun validate(): Boolean {
        return title != null
                && description != null
                && questions != null
                && questions!!.any {
                    isValidModel(it)
                }
    }
}
