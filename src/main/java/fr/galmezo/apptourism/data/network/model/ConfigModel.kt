/*
 * Gson-mapped configuration carrying the last update dates for areas and taxonomy, plus an Android
 * version string.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class ConfigModel : INetworkModel {

    @SerializedName("area_update")
    var areasUpdate: Date? = null

    @SerializedName("taxonomy_update")
    var taxonomyUpdate: Date? = null

    @SerializedName("version_android")
    var versionAndroid: String? = null

    /**
     * A single missing field, for example no version_android key, makes the whole config invalid.
     */
    override fun validate(): Boolean =
        areasUpdate != null && taxonomyUpdate != null && versionAndroid != null

    override fun toString(): String {
        return "ConfigModel(areasUpdate=$areasUpdate, taxonomyUpdate=$taxonomyUpdate, versionAndroid=$versionAndroid)"
    }
}
