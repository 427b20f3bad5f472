/*
 * Gson wrapper pairing a timestamp with a single network model of type T under the content key.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class DataModel<T : INetworkModel> : INetworkModel {

    @SerializedName("timestamp")
    var timestamp: Date? = null

    @SerializedName("content")
    var content: T? = null

    /**
     * Checks presence only; content.validate() is not called, so an invalid inner model still
     * passes.
     */
    override fun validate(): Boolean = timestamp != null && content != null

    override fun toString(): String {
        return "DataModel(timestamp=$timestamp, content=$content)"
    }

}
