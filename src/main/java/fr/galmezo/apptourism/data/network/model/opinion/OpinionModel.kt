/*
 * Holds one user opinion as read by Gson from the JSON keys in the SerializedName annotations. A
 * field stays null when its key is missing.
 */
package fr.galmezo.apptourism.data.network.model.opinion

import com.google.gson.annotations.SerializedName

import fr.galmezo.apptourism.data.network.model.INetworkModel

import java.util.Date

class OpinionModel: INetworkModel {
    @SerializedName("rating")
    var rating: Int? = null
    @SerializedName("date")
    var date: Date? = null
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("userid")
    var userId: Long? = null
    @SerializedName("displayname")
    var displayName: String? = null

    override fun toString(): String {
        return "OpinionModel(rating=$rating, date=$date, comment=$comment, userId=$userId, displayName=$displayName)"
    }

    /**
     * Passes only when rating, date and userId are set. Comment and displayName may be missing.
     */
    override fun validate(): Boolean {
        return rating != null
                && date != null
                && userId != null
    }
}
