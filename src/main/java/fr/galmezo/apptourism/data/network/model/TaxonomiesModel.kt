/*
 * Groups five taxonomy lists read by Gson, one for each JSON key: poi, tour, audience, mobility
 * and partner types. validate() uses INetworkModel's default and checks none of them.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class TaxonomiesModel : INetworkModel {

    @SerializedName("poi_types")
    var poiTypes: List<TaxonomyModel>? = null

    @SerializedName("tour_types")
    var tourTypes: List<TaxonomyModel>? = null

    @SerializedName("audience_types")
    var aucienceTypes: List<TaxonomyModel>? = null

    @SerializedName("mobility_types")
    var mobilityTypes: List<TaxonomyModel>? = null

    @SerializedName("partner_types")
    var partnerTypes: List<TaxonomyModel>? = null

    override fun validate(): Boolean {
        return super.validate()
    }

}
