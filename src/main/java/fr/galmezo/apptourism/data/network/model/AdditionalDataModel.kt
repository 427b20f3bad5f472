/*
 * Gson-mapped bundle of partner, point-of-interest and tour lists sent alongside favorites, where
 * each list may be absent.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class AdditionalDataModel : INetworkModel {

    @SerializedName("partners")
    var partners: List<PartnerModel>? = null

    @SerializedName("pois")
    var pois: List<PoiModel>? = null

    @SerializedName("tours")
    var tours: List<TourModel>? = null

    /**
     * Always valid, even when every list is null.
     */
    override fun validate(): Boolean = true

    override fun toString(): String {
        return "AdditionalDataModel(partners=$partners, pois=$pois, tours=$tours)"
    }

}
