/*
 * One point of a race: a region plus a display type code that decides which extra field must be
 * filled; timer and hint are carried but never validated.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.data.model.DisplayType
import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.MediaModel
import fr.galmezo.apptourism.data.network.model.RegionModel

class LudicStepRacePointModel : INetworkModel {

    @SerializedName("region")
    var region: RegionModel? = null
        private set

    @SerializedName("type")
    var type: Int? = null
        private set

    @SerializedName("timer")
    var timer: Int? = null
        private set

    @SerializedName("hint")
    var hint: String? = null
        private set

    @SerializedName("photo")
    var photo: MediaModel? = null
        private set

    @SerializedName("instructions")
    var instructions: String? = null
        private set

    override fun toString(): String {
        return "LudicStepRacePointModel(region=$region, type=$type, timer=$timer, hint=$hint, photo=$photo, instructions=$instructions)"
    }

    override fun validate(): Boolean {
        // A null type gives null without calling the factory, and a null result from the factory
        // also rejects the point below.
        val displayType = type?.let { DisplayType.factory.fromValue(it) }
        return when {
            // The region is checked first, so an invalid region fails whatever the type.
            !isValidModel(region) -> false
            displayType == null -> false
            else -> when (displayType) {
                DisplayType.MAP -> true
                // An empty string fails as well: a text point with instructions "" is invalid.
                DisplayType.TEXT -> !instructions.isNullOrEmpty()
                DisplayType.IMAGE -> isValidModel(photo)
            }
        }
    }
}
