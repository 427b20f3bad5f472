/*
 * Holds one point of interest as parsed from JSON by Gson, each property filled from the key named
 * in its @SerializedName annotation and left null when that key is absent. Nested objects such as
 * descriptions, media, contact, region, quiz and openings keep their own model types, while types,
 * profiles, tags, desires, themes and mobility arrive only as lists of Long ids. Callers use
 * validate() to decide whether the parsed object is complete enough to use.
 */
package fr.galmezo.apptourism.data.network.model

import app.core.util.isValidModel
import com.google.gson.annotations.SerializedName
import fr.galmezo.apptourism.data.network.model.quiz.QuizModel

class PoiModel : INetworkModel {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("partner")
    var partnerId: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("isevent")
    var isEvent: Int? = null

    @SerializedName("price")
    var price: Float? = null

    @SerializedName("priceinfo")
    var priceInfo: String? = null

    @SerializedName("duration")
    var duration: Int? = null

    @SerializedName("description")
    var description: ProfileTextModel? = null

    @SerializedName("highlighted")
    var highlighted: Int? = null

    @SerializedName("anecdote")
    var anecdote: ProfileTextModel? = null

    @SerializedName("photos")
    var photos: List<MediaModel>? = null

    @SerializedName("videos")
    var videos: List<MediaModel>? = null

    @SerializedName("audios")
    var audios: List<MediaModel>? = null

    @SerializedName("contact")
    var contact: ContactModel? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("access")
    var access: String? = null

    /**
     * Of the id lists, validate() requires only types, profiles and desires to be non-empty; tags,
     * themes and mobility may be null or empty.
     */
    @SerializedName("types")
    var typeIds: List<Long>? = null

    @SerializedName("profiles")
    var profileIds: List<Long>? = null

    @SerializedName("tags")
    var tagIds: List<Long>? = null

    @SerializedName("desires")
    var desireIds: List<Long>? = null

    @SerializedName("themes")
    var themeIds: List<Long>? = null

    @SerializedName("mobility")
    var mobilityIds: List<Long>? = null

    @SerializedName("weather")
    var weather: Int? = null

    @SerializedName("openings")
    var openings: List<OpeningModel>? = null

    @SerializedName("crosssellings")
    var crossSellings : List<CrossSellingModel>? = null

    /**
     * Starts at 0 rather than null, so it stays 0 when the JSON lacks the key; every other field
     * here starts as null.
     */
    @SerializedName("alwaysonmap")
    var alwaysOnMap: Int? = 0

    @SerializedName("notification")
    var notification: NotificationModel? = null

    @SerializedName("region")
    var region: RegionModel? = null

    @SerializedName("soundstreaming")
    var soundStreaming: SoundStreamingModel? = null

    @SerializedName("hiddeninlisting")
    var hiddenInListing: Boolean? = null

    @SerializedName("quiz")
    var quiz: QuizModel? = null

    @SerializedName("quizforkids")
    var quizForKids: Boolean? = null

    @SerializedName("nbcomments")
    var nbComments: Int? = null

    @SerializedName("rating")
    var rating: Float? = null

    @SerializedName("parallaxes")
    var parallaxes: List<ParallaxModel>? = null

    override fun toString(): String {
        return "PoiModel(id=$id, partnerId=$partnerId, title=$title, isEvent=$isEvent, price=$price, priceInfo=$priceInfo, duration=$duration, description=$description, highlighted=$highlighted, anecdote=$anecdote, photos=$photos, videos=$videos, audios=$audios, contact=$contact, latitude=$latitude, longitude=$longitude, access=$access, typeIds=$typeIds, profileIds=$profileIds, tagIds=$tagIds, desireIds=$desireIds, themeIds=$themeIds, mobilityIds=$mobilityIds, weather=$weather, openings=$openings, crossSellings=$crossSellings, alwaysOnMap=$alwaysOnMap, notification=$notification, region=$region, soundStreaming=$soundStreaming, hiddenInListing=$hiddenInListing, quiz=$quiz, quizForKids=$quizForKids, nbComments=$nbComments, rating=$rating, parallaxes=$parallaxes)"
    }

    /**
     * Returns true only when all of these hold: id, partnerId, title, description, latitude,
     * longitude and hiddenInListing are non-null; typeIds, profileIds and desireIds each hold at
     * least one id; and contact passes isValidModel. Media, openings, price and the other fields
     * are not checked. For example, a POI with every required field set but typeIds = [] fails,
     * because isNullOrEmpty() treats an empty list the same as a missing one.
     */
    override fun validate(): Boolean {
        return !(id == null
                || partnerId == null
                    || title == null
                    || description == null
                    || latitude == null
                        || longitude == null
                        || typeIds.isNullOrEmpty()
                            || profileIds.isNullOrEmpty()
                                || desireIds.isNullOrEmpty()
                                || !isValidModel(contact)
                                    || hiddenInListing == null)
    }
}
