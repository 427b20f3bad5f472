/*
 * An informational game step: a description with an optional linked point-of-interest id and
 * optional photo, video and audio media.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.MediaModel

class LudicStepInfoModel : INetworkModel {

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("poiid")
    var poiId: Long? = null
        private set

    @SerializedName("photo")
    var photo: MediaModel? = null
        private set

    @SerializedName("video")
    var video: MediaModel? = null
        private set

    @SerializedName("audio")
    var audio: MediaModel? = null
        private set

    override fun toString(): String {
        return "LudicStepInfoModel(description=$description, poiId=$poiId, photo=$photo, video=$video, audio=$audio)"
    }

    override fun validate(): Boolean {
        // The description is the only requirement; the media fields and poiId are not inspected,
        // so an empty description with no media is still valid.
        return description != null
    }
}
