/*
 * Holds a default text plus optional overrides keyed by profile id; only the default is required.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class ProfileTextModel : INetworkModel {
    @SerializedName("default")
    var default: String? = null

    @SerializedName("customs")
    var customs: HashMap<Long, String>? = null

    /**
     * Returns null when customs is absent or lacks the id; it does not fall back to default.
     */
    fun get(profileId: Long): String? {
        return customs?.get(profileId)
    }

    override fun toString(): String {
        return "ProfileTextModel() ${super.toString()}"
    }

    override fun validate(): Boolean {
        return default != null
    }
}
