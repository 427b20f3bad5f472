/*
 * JSON body for posting a rating with an optional comment. With default Gson settings, a null
 * comment is left out.
 */
package fr.galmezo.apptourism.data.network.requestbody

import com.google.gson.annotations.SerializedName

data class SendOpinionRequestBody (
    @SerializedName("identifier") val identifier: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("lang") val lang: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("comment") val comment: String?
)
