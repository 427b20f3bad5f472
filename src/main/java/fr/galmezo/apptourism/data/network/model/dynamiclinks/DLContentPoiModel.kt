/*
 * Holds a point of interest and its additional data parsed from a dynamic link response, and only
 * the point of interest decides whether the content is valid.
 */
package fr.galmezo.apptourism.data.network.model.dynamiclinks

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.AdditionalDataModel
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.PoiModel

class DLContentPoiModel<T : PoiModel> : INetworkModel {

    @SerializedName("poi")
    var poi: T? = null

    @SerializedName("additional_data")
    var additionalData: AdditionalDataModel? = null

    override fun toString(): String {
        return "DLContentPoiModel(poi=$poi, additionalData=$additionalData)"
    }

    override fun validate(): Boolean {
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // before isValidModel.
        val poi = this.poi
        return poi != null && isValidModel(poi)
    }

}
