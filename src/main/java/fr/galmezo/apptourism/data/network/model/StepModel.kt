/*
 * Holds one step as parsed by Gson, with texts, position, media, notification, region and
 * parallaxes, plus the ids listed under the JSON key pois.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class StepModel : INetworkModel {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: ProfileTextModel? = null

    @SerializedName("anecdote")
    var anecdote: ProfileTextModel? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    /**
     * Only ids are kept here, not nested objects; a null or empty list still passes validate().
     */
    @SerializedName("pois")
    var poiIds: List<Long>? = null

    @SerializedName("photos")
    var photos: List<MediaModel>? = null

    @SerializedName("videos")
    var videos: List<MediaModel>? = null

    @SerializedName("audios")
    var audios: List<MediaModel>? = null

    @SerializedName("notification")
    var notification: NotificationModel? = null

    @SerializedName("region")
    var region: RegionModel? = null

    @SerializedName("parallaxes")
    var parallaxes: List<ParallaxModel>? = null

    override fun toString(): String {
        return "StepModel(id=$id, title=$title, description=$description, anecdote=$anecdote, latitude=$latitude, longitude=$longitude, poiIds=$poiIds, photos=$photos, videos=$videos, audios=$audios, notification=$notification, region=$region)"
    }

    /**
     * Requires only id, title, latitude and longitude. Description, anecdote, media, poiIds,
     * notification, region and parallaxes may be null, whereas PoiModel does require a
     * description.
     */
    override fun validate(): Boolean {
        return !(id == null || title == null || latitude == null || longitude == null)
    }
}
