package fr.galmezo.apptourism.data.network.model.quiz

import com.google.gson.annotations.SerializedName

import app.data.model.ContentType2
import app.core.util.isValidModel

import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.MediaModel

/**
 * Network model of a quiz answer.
 * This class holds basic data such as textual representation of the answer, its picture if it is one,
 * and a boolean stating whether the answer is correct.
 */
class AnswerModel: INetworkModel {

    @SerializedName("text")
    var text: String? = null
    @SerializedName("media")
    var media: MediaModel? = null
    @SerializedName("iscorrect")
    var isCorrect: Boolean? = null

    override fun toString(): String {
        return "AnswerModel(text=$text, media=$media, isCorrect=$isCorrect)"
    }

    override fun validate(): Boolean {
        // This overload ignores content and checks only the correctness flag; use the typed
        // overload when the question type is known.
        return isCorrect != null
    }

    fun validate(type: ContentType2): Boolean {
        // The when must cover every ContentType2 value, so adding a new type breaks compilation
        // here until it is handled.
        val isValidContent: Boolean = when(type) {
            ContentType2.TEXT -> {
                text != null
            }
            ContentType2.IMAGE -> {
                // A missing media counts as invalid rather than throwing.
                isValidModel(this.media)
            }
        }
        return isValidContent && isCorrect != null
    }
}
