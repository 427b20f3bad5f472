/*
 * Pairs a stream location, read from the JSON key path, with an ssid; validate() rejects either
 * one when it is null or empty.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class SoundStreamingModel : INetworkModel {

    @SerializedName("path")
    var url: String? = null

    @SerializedName("ssid")
    var ssid: String? = null

    override fun validate(): Boolean {
        return !(url.isNullOrEmpty() || ssid.isNullOrEmpty())
    }
}
