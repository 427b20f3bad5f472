/*
 * Gson-mapped geographic point with latitude and longitude as nullable doubles.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class LocationModel : INetworkModel {

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    /**
     * Both coordinates must be present, and zero is accepted as a value.
     */
    override fun validate(): Boolean = latitude != null && longitude != null

    override fun toString(): String {
        return "LocationModel(latitude=$latitude, longitude=$longitude)"
    }

}
