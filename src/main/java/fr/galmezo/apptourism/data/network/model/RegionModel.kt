/*
 * Describes a region attached to a POI or a step: a position, a type, a cover zone, several
 * identifiers and a URL, all read from JSON by Gson.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class RegionModel : INetworkModel {

    @SerializedName("type")
    var type: Short? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("minor")
    var minor: String? = null

    @SerializedName("major")
    var major: String? = null

    @SerializedName("namespace")
    var namespace: String? = null

    @SerializedName("instance")
    var instance: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("coverzone")
    var coverZone: Short? = null

    override fun toString(): String {
        return "RegionModel(type=$type, latitude=$latitude, longitude=$longitude, uuid=$uuid, minor=$minor, major=$major, namespace=$namespace, instance=$instance, url=$url, coverZone=$coverZone)"
    }

    /**
     * Only type, latitude, longitude and coverZone are required; uuid, minor, major, namespace,
     * instance and url may all be null, so callers must null-check them.
     */
    override fun validate(): Boolean {
        return !(type == null || latitude == null || longitude == null || coverZone == null)
    }
}
