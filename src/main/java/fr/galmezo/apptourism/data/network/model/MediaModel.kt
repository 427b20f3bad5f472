/*
 * Gson-mapped media item with a URL and an optional title, credit and thumbnail.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class MediaModel : INetworkModel {

    @SerializedName("url")
    var url: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("credit")
    var credit: String? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    /**
     * Only url is required, so an item with a url and no thumbnail is still valid.
     */
    override fun validate(): Boolean = url != null

    override fun toString(): String {
        return "MediaModel(url=$url, title=$title, credit=$credit, thumbnail=$thumbnail)"
    }
}
