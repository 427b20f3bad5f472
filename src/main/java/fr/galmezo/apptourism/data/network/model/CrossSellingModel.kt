/*
 * Gson-mapped reference to another object by its id and a numeric type code, read from objectid
 * and objecttype.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class CrossSellingModel : INetworkModel {

    @SerializedName("objectid")
    var objectId: Long? = null

    @SerializedName("objecttype")
    var objectType: Short? = null

    /**
     * Both parts must be present.
     */
    override fun validate(): Boolean = objectId != null && objectType != null

    override fun toString(): String {
        return "CrossSellingModel(objectId=$objectId, objectType=$objectType)"
    }

}
