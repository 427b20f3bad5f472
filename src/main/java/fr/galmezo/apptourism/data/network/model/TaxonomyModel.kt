package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a network taxonomy payload.
 *
 * @property id the unique identifier of the taxonomy.
 * @property label the label or title of the taxonomy.
 * @property description the description of the taxonomy.
 */
class TaxonomyModel : INetworkModel {
    @SerializedName("id")
    var id: Long? = null

    /**
     * The JSON key "title" is read into label, so renaming this property does not change the wire
     * format.
     */
    @SerializedName("title")
    var label: String? = null

    @SerializedName("description")
    var description: String? = null

    override fun toString() = "TaxonomyModel(id=$id, label=$label, description=$description)"

    /**
     * A payload counts as valid only when id and label are both present; description may be
     * absent.
     */
    override fun validate() = id != null && label != null
}
