package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a network user payload.
 *
 * @property id the unique identifier of the user.
 * @property email the user email.
 * @property firstName the user first name.
 * @property lastName the user last name.
 * @property reachableForCommercial whether the user is reachable for commercial contact.
 */
class UserModel : INetworkModel {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstname")
    var firstName: String? = null

    @SerializedName("lastname")
    var lastName: String? = null

    /**
     * The wire key uses snake_case while the other keys here are lowercase single words, so the
     * annotation must be kept exactly.
     */
    @SerializedName("reachable_for_commercial")
    var reachableForCommercial: Boolean? = null

    override fun toString() =
        "UserModel(id=$id, email=$email, firstName=$firstName, lastName=$lastName, reachableForCommercial=$reachableForCommercial)"

    /**
     * Requires id, email and the commercial-contact flag. A payload where reachableForCommercial
     * is missing or null is invalid even though firstName and lastName may be absent.
     */
    override fun validate() = id != null && email != null && reachableForCommercial != null
}
