package fr.galmezo.apptourism.data.network.model.quiz

import com.google.gson.annotations.SerializedName

import app.data.model.ContentType2

import fr.galmezo.apptourism.data.network.model.INetworkModel

/**
 * Network model of a quiz question.
 * This class holds questions, meaning a label; flag addressing the content type as an [Int];
 * textual annecdote relative to the question and list of possible answers (between 2 and 4 valid ones).
 */
class QuestionModel: INetworkModel {

    @SerializedName("label")
    var label: String? = null
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("anecdote")
    var anecdote: String? = null
    @SerializedName("answers")
    var answers: List<AnswerModel>? = null


    override fun toString(): String {
        return "QuestionModel(label=$label, type=$type, anecdote=$anecdote, answers=$answers)"
    }

    override fun validate(): Boolean {
        // An unknown or null type code makes contentType null, which fails validation.
        val contentType: ContentType2? = ContentType2.factory.fromValue(this.type)
        return this.label != null
                && contentType != null
                && this.answers?.count {
                    it.validate(contentType)
        } in 2..4
    }
}
