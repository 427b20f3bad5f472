/*
 * Gson-mapped area with an id and four coordinate bounds, read from the latup, latdown, lonleft
 * and lonright keys.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class AreaModel : INetworkModel {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("latup")
    var latUp: Double? = null

    @SerializedName("latdown")
    var latDown: Double? = null

    @SerializedName("lonleft")
    var lonLeft: Double? = null

    @SerializedName("lonright")
    var lonRight: Double? = null

    /**
     * Valid only when the id and all four bounds are non-null, whatever their values.
     */
    override fun validate(): Boolean =
        id != null && latUp != null && latDown != null && lonLeft != null && lonRight != null

    override fun toString(): String {
        return "AreaModel(id=$id, latUp=$latUp, latDown=$latDown, lonLeft=$lonLeft, lonRight=$lonRight)"
    }
}
