/*
 * A puzzle step with a description, a photo, a size and an optional timer; validation also checks
 * the photo through isValidModel.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.MediaModel

class LudicStepPuzzleModel : INetworkModel {

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("photo")
    var photo: MediaModel? = null
        private set

    @SerializedName("size")
    var size: Int? = null
        private set

    @SerializedName("timer")
    var timer: Int? = null
        private set

    override fun toString(): String {
        return "LudicStepInfoModel(description=$description, photo=$photo, size=$size, timer=$timer)"
    }

    override fun validate(): Boolean {
        // The timer is optional, the description may be empty, and size is only checked for
        // presence, so zero or negative values pass.
        return description != null && isValidModel(photo) && size != null
    }
}
