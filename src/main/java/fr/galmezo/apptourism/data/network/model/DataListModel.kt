/*
 * Gson wrapper pairing a timestamp with a list of network models under the content key.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class DataListModel<T : List<INetworkModel>> : INetworkModel {

    @SerializedName("timestamp")
    var timestamp: Date? = null

    @SerializedName("content")
    var content: T? = null

    /**
     * An empty list fails just as a null one does: a set timestamp with content [] gives false.
     */
    override fun validate(): Boolean = timestamp != null && content?.isNotEmpty() == true

    override fun toString(): String {
        return "DataListModel(timestamp=$timestamp, content=$content)"
    }

}
