/*
 * Gson-mapped notification message whose title and message are ProfileTextModel values, with an
 * optional hour period.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class NotificationMessageModel : INetworkModel {

    @SerializedName("title")
    var title: ProfileTextModel? = null

    @SerializedName("message")
    var message: ProfileTextModel? = null

    @SerializedName("period")
    var period: HourPeriodModel? = null

    /**
     * period is not required. title and message are checked for presence only and are not
     * validated themselves.
     */
    override fun validate(): Boolean =
        title != null && message != null

    override fun toString(): String {
        return "NotificationMessageModel(title=$title, message=$message, period=$period)"
    }

}
