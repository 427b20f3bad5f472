/*
 * Holds a theme payload that Gson fills from JSON keys; validate accepts it only when id, title
 * and partner id are all set, while description, highlighted and photo may stay null.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class ThemeModel : INetworkModel {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("highlighted")
    var highlighted: Int? = null

    @SerializedName("photo")
    var photo: MediaModel? = null

    /**
     * Read from the JSON key "partner" as a bare identifier, not a nested object.
     */
    @SerializedName("partner")
    var partnerId: Long? = null

    override fun toString() =
        "ThemeModel(id=$id, title=$title, description=$description, highlighted=$highlighted, photo=$photo, partnerId=$partnerId)"

    override fun validate() = id != null && title != null && partnerId != null
}
