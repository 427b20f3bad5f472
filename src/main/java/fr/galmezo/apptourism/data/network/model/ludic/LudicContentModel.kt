/*
 * Root of a game's content: Gson fills audiences, mascot and steps through reflection despite the
 * private setters, and validate passes on to every step.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel

class LudicContentModel : INetworkModel {

    @SerializedName("audiences")
    var audiences: List<@JvmSuppressWildcards Long>? = null
        private set

    @SerializedName("mascot")
    var mascot: MascotModel? = null
        private set

    @SerializedName("steps")
    var steps: List<@JvmSuppressWildcards LudicStepModel>? = null
        private set

    override fun toString(): String {
        return "LudicContentModel(audiences=$audiences, mascot=$mascot, steps=$steps)"
    }

    /**
     * Null or empty audiences or steps are rejected, and a single invalid step fails the whole
     * content (three steps with one bad gives false); the mascot is never checked.
     */
    override fun validate(): Boolean {
        return when {
            audiences.isNullOrEmpty() -> false
            steps.isNullOrEmpty() -> false
            else -> steps!!.all { isValidModel(it) }
        }
    }
}
