/*
 * Gson-mapped deal tied to one point of interest by its id. It carries type ids, a validity
 * period, cross-selling references, notification settings and a region.
 */
package fr.galmezo.apptourism.data.network.model

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName

class DealModel : INetworkModel {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * The JSON poi key holds only the point of interest's id, not a nested object.
     */
    @SerializedName("poi")
    var poiId: Long? = null

    @SerializedName("types")
    var typeIds: List<Long>? = null

    @SerializedName("period")
    var period: PeriodModel? = null

    @SerializedName("crosssellings")
    var crossSellings: List<CrossSellingModel>? = null

    @SerializedName("notification")
    var notification: NotificationModel? = null

    @SerializedName("region")
    var region: RegionModel? = null

    /**
     * Requires id, poiId, title and description, a period accepted by isValidModel, and at least
     * one type id. crossSellings, notification and region may be absent. For example, typeIds []
     * makes the deal invalid.
     */
    override fun validate(): Boolean =
        id != null && poiId != null && title != null && description != null && isValidModel(period) && poiId != null && typeIds?.isNotEmpty() == true

    override fun toString(): String {
        return "DealModel(id=$id, title=$title, description=$description, poiId=$poiId, typeIds=$typeIds, period=$period, crossSellings=$crossSellings, notification=$notification, region=$region)"
    }

}
