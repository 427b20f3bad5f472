/*
 * Gson-mapped content payload grouping tours, points of interest, deals, themes, partners and
 * cities as optional lists.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class ContentModel : INetworkModel {

    @SerializedName("tours")
    var tours: List<TourModel>? = null

    @SerializedName("pois")
    var pois: List<PoiModel>? = null

    @SerializedName("deals")
    var deals: List<DealModel>? = null

    @SerializedName("themes")
    var themes: List<ThemeModel>? = null

    @SerializedName("partners")
    var partners: List<PartnerModel>? = null

    @SerializedName("cities")
    var cities: List<CityModel>? = null

    /**
     * Uses the interface default, so the payload passes even when all six lists are null or empty.
     * The items inside are not validated here.
     */
    override fun validate(): Boolean = super.validate()

    override fun toString(): String {
        return "ContentModel(tours=$tours, pois=$pois, deals=$deals, themes=$themes, partners=$partners, cities=$cities)"
    }

}
