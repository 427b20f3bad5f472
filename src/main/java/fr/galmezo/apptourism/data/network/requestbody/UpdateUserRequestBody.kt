/*
 * JSON body for updating a user's names, either of which may be null, and commercial-contact
 * consent.
 */
package fr.galmezo.apptourism.data.network.requestbody

import com.google.gson.annotations.SerializedName

data class UpdateUserRequestBody (
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("reachable_for_commercial") val reachableForCommercial: Boolean
)
