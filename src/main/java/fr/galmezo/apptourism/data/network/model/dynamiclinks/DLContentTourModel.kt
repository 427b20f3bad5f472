/*
 * Does for a tour what the point-of-interest variant does: Gson fills the tour and additional
 * data, and validate accepts the content only when a tour is present and passes isValidModel,
 * whatever additionalData holds.
 */
package fr.galmezo.apptourism.data.network.model.dynamiclinks

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.AdditionalDataModel
import fr.galmezo.apptourism.data.network.model.INetworkModel
import fr.galmezo.apptourism.data.network.model.TourModel

class DLContentTourModel<T : TourModel> : INetworkModel {

    @SerializedName("tour")
    var tour: T? = null

    @SerializedName("additional_data")
    var additionalData: AdditionalDataModel? = null

    override fun toString(): String {
        return "DLContentTourModel(tour=$tour, additionalData=$additionalData)"
    }

    override fun validate(): Boolean {
        // The local copy allows the smart cast that a mutable property does not.
        val tour = this.tour
        return tour != null && isValidModel(tour)
    }

}
