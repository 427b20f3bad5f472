/*
 * JSON body for flagging or unflagging a favorite object. The enum arguments are kept only as
 * their value and code, so Gson writes plain values.
 */
package fr.galmezo.apptourism.data.network.requestbody

import com.google.gson.annotations.SerializedName

import app.data.model.ContentType

class FlagFavoriteRequestBody(action: Action, @SerializedName("objectid") val objectId: Long, objectType: ContentType) {
    @SerializedName("action")
    val action: String = action.value

    @SerializedName("objecttype")
    val objectType: Short = objectType.code

    enum class Action(val value: String) {
        FLAG("flag"),
        UNFLAG("unflag")
    }
}
