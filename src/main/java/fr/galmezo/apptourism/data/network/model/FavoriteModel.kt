/*
 * Gson-mapped favorite entry holding either a tour or a point of interest, together with its
 * update date.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class FavoriteModel : INetworkModel {

    @SerializedName("tour")
    var tour: TourModel? = null

    @SerializedName("poi")
    var poi: PoiModel? = null

    @SerializedName("update")
    var update: Date? = null

    /**
     * Valid with a tour, a poi or both, as long as update is set.
     */
    override fun validate(): Boolean = (tour != null || poi != null) && update != null

    override fun toString(): String {
        return "FavoriteModel(tour=$tour, poi=$poi, update=$update)"
    }

}
