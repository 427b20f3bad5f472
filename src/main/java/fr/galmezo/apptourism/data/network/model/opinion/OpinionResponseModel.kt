package fr.galmezo.apptourism.data.network.model.opinion

import com.google.gson.annotations.SerializedName

import fr.galmezo.apptourism.data.network.model.INetworkModel

import java.util.Date

/**
 * Model purposed as a mean for opinion collection, along with a timestamp.
 */
class OpinionResponseModel: INetworkModel {
    @SerializedName("opinions")
    var opinions: List<OpinionModel>? = null
    @SerializedName("timestamp")
    var timestamp: Date? = null

    override fun validate(): Boolean {
        // Only the list's presence is checked; an empty list and a missing timestamp still
        // validate, and single opinions are not validated here.
        return opinions != null
    }
}
