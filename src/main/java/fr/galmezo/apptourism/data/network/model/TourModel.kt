package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

import app.core.util.isValidModel

import fr.galmezo.apptourism.data.network.model.ludic.LudicContentModel

/**
 * Represents a network tour payload.
 *
 * @property id the unique identifier of the tour.
 * @property partnerId the identifier of the owning partner.
 * @property title the tour title.
 * @property typeIds list of tour type identifiers.
 * @property description the tour description.
 * @property anecdote the tour anecdote.
 * @property duration the tour duration.
 * @property distance the tour distance.
 * @property highlighted the highlight value.
 * @property openings list of opening slots.
 * @property photos list of photo payloads.
 * @property videos list of video payloads.
 * @property audios list of audio payloads.
 * @property contact the contact information for the tour.
 * @property latitude the latitude of the tour.
 * @property longitude the longitude of the tour.
 * @property access the access description.
 * @property tagIds list of tag identifiers.
 * @property mobilityIds list of mobility identifiers.
 * @property profileIds list of profile identifiers.
 * @property desireIds list of desire identifiers.
 * @property weather the weather value.
 * @property themeIds list of theme identifiers.
 * @property steps tour steps payloads.
 * @property crossSellings cross selling payloads.
 * @property itinerary the itinerary content.
 * @property notification the notification payload.
 * @property region the region payload.
 * @property indoor the indoor descriptor.
 * @property ludicContent the ludic content payload.
 * @property hiddenInListing whether the tour is hidden in listings.
 * @property nbComments number of comments.
 * @property rating the tour rating.
 * @property parallaxes list of parallax payloads.
 */
class TourModel : INetworkModel {
    @SerializedName("id")
    var id: Long? = null

    /**
     * The key "partner" carries only an identifier, matching how ThemeModel maps the same key.
     */
    @SerializedName("partner")
    var partnerId: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("types")
    var typeIds: List<Long>? = null

    /**
     * The description is a ProfileTextModel rather than a plain string, unlike ThemeModel and
     * TaxonomyModel.
     */
    @SerializedName("description")
    var description: ProfileTextModel? = null

    @SerializedName("anecdote")
    var anecdote: ProfileTextModel? = null

    @SerializedName("duration")
    var duration: Int? = null

    @SerializedName("distance")
    var distance: Int? = null

    @SerializedName("highlighted")
    var highlighted: Int? = null

    @SerializedName("openings")
    var openings: List<OpeningModel>? = null

    @SerializedName("photos")
    var photos: List<MediaModel>? = null

    @SerializedName("videos")
    var videos: List<MediaModel>? = null

    @SerializedName("audios")
    var audios: List<MediaModel>? = null

    @SerializedName("contact")
    var contact: ContactModel? = null

    /**
     * The coordinates are required by validate, so a tour without both latitude and longitude is
     * rejected.
     */
    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("access")
    var access: String? = null

    /**
     * The id lists hold references to entries sent separately; only typeIds, profileIds and
     * desireIds must be non-empty.
     */
    @SerializedName("tags")
    var tagIds: List<Long>? = null

    @SerializedName("mobility")
    var mobilityIds: List<Long>? = null

    @SerializedName("profiles")
    var profileIds: List<Long>? = null

    @SerializedName("desires")
    var desireIds: List<Long>? = null

    @SerializedName("weather")
    var weather: Int? = null

    @SerializedName("themes")
    var themeIds: List<Long>? = null

    @SerializedName("steps")
    var steps: List<StepModel>? = null

    /**
     * The Gson keys for this and several later fields are all lowercase, such as "crosssellings"
     * and "hiddeninlisting", so each must match the wire key exactly.
     */
    @SerializedName("crosssellings")
    var crossSellings: List<CrossSellingModel>? = null

    @SerializedName("itinerary")
    var itinerary: String? = null

    @SerializedName("notification")
    var notification: NotificationModel? = null

    @SerializedName("region")
    var region: RegionModel? = null

    @SerializedName("indoor")
    var indoor: String? = null

    @SerializedName("ludiccontent")
    var ludicContent: LudicContentModel? = null

    @SerializedName("hiddeninlisting")
    var hiddenInListing: Boolean? = null

    @SerializedName("nbcomments")
    var nbComments: Int? = null

    @SerializedName("rating")
    var rating: Float? = null

    @SerializedName("parallaxes")
    var parallaxes: List<ParallaxModel>? = null

    /**
     * Validates the embedded tour content.
     *
     * @return `true` when the content is valid.
     */
    private fun contentIsValid(): Boolean =
        ludicContent?.validate() == true
                || steps?.count { isValidModel(it) }?.let { it > 0 } ?: false

    /**
     * Every field is listed by hand, so a new property must be added here to appear in log output.
     */
    override fun toString(): String =
        "TourModel(id=$id, partnerId=$partnerId, title=$title, description=$description, anecdote=$anecdote, " +
                "duration=$duration, distance=$distance, highlighted=$highlighted, openings=$openings, " +
                "photos=$photos, videos=$videos, audios=$audios, contact=$contact, latitude=$latitude, " +
                "longitude=$longitude, access=$access, typeIds=$typeIds, tagIds=$tagIds, mobilityIds=$mobilityIds, " +
                "profileIds=$profileIds, desireIds=$desireIds, weather=$weather, themeIds=$themeIds, steps=$steps, " +
                "crossSellings=$crossSellings, itinerary=$itinerary, notification=$notification, region=$region, " +
                "indoor=$indoor, ludicContent=$ludicContent, hiddenInListing=$hiddenInListing, " +
                "nbComments=$nbComments, rating=$rating, parallaxes=$parallaxes)"

    /**
     * Rejects the tour when any mandatory scalar is null or any of typeIds, profileIds or
     * desireIds is null or empty. It also rejects it when the contact fails isValidModel or
     * contentIsValid returns false. Optional fields such as photos, openings, region and rating
     * are never checked. A tour with all required fields but an empty profileIds list is still
     * invalid.
     */
    override fun validate(): Boolean =
        if (
            id == null
            || partnerId == null
            || title == null
            || description == null
            || typeIds.isNullOrEmpty()
            || latitude == null
            || longitude == null
            || duration == null
            || distance == null
            || !isValidModel(contact)
            || profileIds.isNullOrEmpty()
            || desireIds.isNullOrEmpty()
            || !contentIsValid()
        ) false
        else true
}
