/*
 * JSON body that sends a score for a tour, keyed as tour_id and score.
 */
package fr.galmezo.apptourism.data.network.requestbody

import com.google.gson.annotations.SerializedName

data class SendLudicScoreRequestBody(
    @SerializedName("tour_id") val tourId: Long,
    @SerializedName("score") val score: Int
)
