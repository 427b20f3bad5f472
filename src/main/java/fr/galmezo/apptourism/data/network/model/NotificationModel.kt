/*
 * Gson-mapped notification settings: a periodicity number and a list of messages.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class NotificationModel : INetworkModel {

    @SerializedName("periodicity")
    var periodicity: Float? = null

    @SerializedName("messages")
    var messages: List<NotificationMessageModel>? = null

    /**
     * An empty messages list passes and only a null one fails; a missing periodicity also fails.
     */
    override fun validate(): Boolean = periodicity != null && messages != null

    override fun toString(): String {
        return "NotificationModel(periodicity=$periodicity, messages=$messages)"
    }

}
