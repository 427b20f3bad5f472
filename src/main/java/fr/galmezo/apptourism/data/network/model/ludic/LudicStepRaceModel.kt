/*
 * A race step made of a description and a list of race points.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel

class LudicStepRaceModel : INetworkModel {

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("points")
    var points: List<LudicStepRacePointModel>? = null
        private set

    override fun toString(): String {
        return "LudicStepRaceModel(description=$description, points=$points)"
    }

    override fun validate(): Boolean {
        return when {
            description == null -> false
            // An empty list counts zero valid points and fails; invalid points are skipped rather
            // than rejecting the race, so one valid point among several bad ones is enough.
            points == null -> false
            else -> points!!.count { it.validate() } >= 1
        }
    }
}
