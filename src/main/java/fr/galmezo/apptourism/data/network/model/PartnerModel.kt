/*
 * Describes a partner as sent by the network, with identity, text, colour strings, media, contact,
 * position, map bounds and type ids. Gson fills the public mutable fields from the annotated keys,
 * and nested objects are built as MediaModel and ContactModel. validate requires only the core
 * fields that identify and place the partner. Colours, media, contact, logo and bounds may all be
 * absent.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Model for a partner
 */
class PartnerModel : INetworkModel {

    @SerializedName("id")
    var id : Long? = null

    @SerializedName("title")
    var title : String? = null

    @SerializedName("description")
    var description : String? = null

    @SerializedName("colorprimary")
    var colorPrimary : String? = null

    @SerializedName("colorgradient")
    var colorGradient : String? = null

    @SerializedName("colorprimaryhighlight")
    var colorPrimaryHighlight : String? = null

    @SerializedName("coloraccent")
    var colorAccent : String? = null

    /**
     * Each photo is a MediaModel, and neither the list nor its elements are checked by validate.
     */
    @SerializedName("photos")
    var photos : List<MediaModel>? = null

    @SerializedName("video")
    var video : MediaModel? = null

    @SerializedName("contact")
    var contact : ContactModel? = null

    @SerializedName("latitude")
    var latitude : Double? = null

    @SerializedName("longitude")
    var longitude : Double? = null

    /**
     * latUp, latDown, lonLeft and lonRight are four separate nullable edges. Any subset of them
     * may be present, and none are compared with latitude or longitude.
     */
    @SerializedName("latup")
    var latUp : Double? = null

    @SerializedName("latdown")
    var latDown : Double? = null

    @SerializedName("lonleft")
    var lonLeft : Double? = null

    @SerializedName("lonright")
    var lonRight : Double? = null

    /**
     * Holds ids of types, not type objects.
     */
    @SerializedName("types")
    var typeIds : List<Long>? = null

    @SerializedName("logo")
    var logo : MediaModel? = null

    override fun validate(): Boolean {
        // isNullOrEmpty rejects both a missing list and an empty one. For example, "types": []
        // fails even when every other required field is present.
        return id != null && title != null && !typeIds.isNullOrEmpty()
                && description != null && latitude != null && longitude != null
    }

    override fun toString(): String {
        return "PartnerModel(id=$id, title=$title, description=$description, " +
                "colorPrimary=$colorPrimary, colorGradient=$colorGradient, " +
                "colorPrimaryHighlight=$colorPrimaryHighlight, colorAccent=$colorAccent, " +
                "photos=$photos, video=$video, contact=$contact, latitude=$latitude, " +
                "longitude=$longitude, latUp=$latUp, latDown=$latDown, lonLeft=$lonLeft, " +
                "lonRight=$lonRight, typeIds=$typeIds, logo=$logo)"
    }

}
