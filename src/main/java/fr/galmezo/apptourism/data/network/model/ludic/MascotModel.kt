/*
 * A mascot identified by an id, with a list of photos.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.MediaModel

class MascotModel : INetworkModel {

    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("photos")
    var photos: List<@JvmSuppressWildcards MediaModel>? = null
        private set

    override fun toString(): String {
        return "MascotModel(id=$id, photos=$photos)"
    }

    override fun validate(): Boolean {
        return when {
            id == null -> false
            // At least one photo must pass isValidModel; invalid photos are ignored rather than
            // rejecting the mascot, and an empty list counts zero and fails.
            photos == null -> false
            else -> photos!!.count { isValidModel(it) } >= 1
        }
    }
}
