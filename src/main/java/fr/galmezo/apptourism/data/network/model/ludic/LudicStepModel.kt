/*
 * Wraps one game step whose JSON can carry up to six step kinds under separate keys; validate
 * hands off to each kind's own checks through isValidModel.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel

class LudicStepModel : INetworkModel {

    @SerializedName("stepinfo")
    var stepInfo: LudicStepInfoModel? = null
        private set

    @SerializedName("steptrip")
    var stepTrip: LudicStepTripModel? = null
        private set

    @SerializedName("stepquiz")
    var stepQuiz: LudicStepQuizModel? = null
        private set

    @SerializedName("stepquestion")
    var stepQuestion: LudicStepQuestionModel? = null
        private set

    @SerializedName("steppuzzle")
    var stepPuzzle: LudicStepPuzzleModel? = null
        private set

    @SerializedName("steprace")
    var stepRace: LudicStepRaceModel? = null
        private set

    override fun toString(): String {
        return "LudicStepModel(stepInfo=$stepInfo, stepTrip=$stepTrip, stepQuiz=$stepQuiz, stepQuestion=$stepQuestion, stepPuzzle=$stepPuzzle, stepRace=$stepRace)"
    }

    /**
     * Returns true as soon as any one kind validates, checked left to right, and the later kinds
     * are then skipped; nothing requires exactly one kind, so a valid stepInfo next to a malformed
     * stepQuiz still passes.
     */
    override fun validate(): Boolean {
        return isValidModel(stepInfo) || isValidModel(stepTrip) || isValidModel(stepQuiz) ||
            isValidModel(stepQuestion) || isValidModel(stepPuzzle) || isValidModel(stepRace)
    }
}
