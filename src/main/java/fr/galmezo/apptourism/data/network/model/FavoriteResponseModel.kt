/*
 * Gson-mapped favorites response: a last update date, the favorite entries, and additional data
 * bundling related partners, points of interest and tours.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class FavoriteResponseModel : INetworkModel {

    @SerializedName("last_update_date")
    var timestamp: Date? = null

    @SerializedName("favorites")
    var favorites: List<FavoriteModel>? = null

    @SerializedName("additional_data")
    var additionalData: AdditionalDataModel? = null

    /**
     * Only the favorites list is required, and an empty list still passes. timestamp and
     * additionalData may be null.
     */
    override fun validate(): Boolean = favorites != null

    override fun toString(): String {
        return "FavoriteResponseModel(timestamp=$timestamp, favorites=$favorites, additionalData=$additionalData)"
    }

}
