/*
 * A travel step to a region, with a description and a hidden flag.
 */
package fr.galmezo.apptourism.data.network.model.ludic

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.RegionModel

class LudicStepTripModel : INetworkModel {

    @SerializedName("region")
    var region: RegionModel? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("hidden")
    var hidden: Boolean? = null
        private set

    override fun toString(): String {
        return "LudicStepTripModel(description=$description, hidden=$hidden, region=$region)"
    }

    override fun validate(): Boolean {
        // hidden only has to be present, so false is as valid as true; the region must pass
        // isValidModel, and the description may be empty.
        return description != null && hidden != null && isValidModel(region)
    }
}
