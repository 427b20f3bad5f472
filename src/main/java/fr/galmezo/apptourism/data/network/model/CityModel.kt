/*
 * Gson-mapped city. validate accepts it only when the id, the name and both coordinates are
 * present.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * A city of the area's content: its centre and the radius (in metres) around it.
 */
class CityModel : INetworkModel {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("radius")
    var radius: Int? = null

    /**
     * radius is left out of the check, so a city without a radius still passes.
     */
    override fun validate(): Boolean = id != null && name != null && latitude != null && longitude != null

    override fun toString(): String {
        return "CityModel(id=$id, name=$name, latitude=$latitude, longitude=$longitude, radius=$radius)"
    }
}
