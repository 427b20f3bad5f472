/*
 * One ranked score entry read from JSON, valid when the name, rank and score are all present.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel

class LudicScoreModel : INetworkModel {

    @SerializedName("displayname")
    var displayName: String? = null
        private set

    @SerializedName("rank")
    var rank: Int? = null
        private set

    @SerializedName("score")
    var score: Int? = null
        private set

    override fun toString(): String {
        return "LudicScoreModel(displayName=$displayName, rank=$rank, score=$score)"
    }

    override fun validate(): Boolean {
        // Only presence is checked, so an empty name or a rank or score of zero still passes.
        return displayName != null && rank != null && score != null
    }
}
