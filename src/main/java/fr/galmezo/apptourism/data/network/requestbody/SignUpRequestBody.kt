/*
 * JSON body for creating an account. The names may be null, and the account type is sent as its
 * integer code.
 */
package fr.galmezo.apptourism.data.network.requestbody

import com.google.gson.annotations.SerializedName

import app.data.model.AccountType

class SignUpRequestBody (
    @SerializedName("mail") val email: String,
    @SerializedName("pass") val password: String,
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("reachable_for_commercial") val reachableForCommercial: Boolean,
    accountType: AccountType
) {
    /**
     * Gson still serializes this private field by reflection.
     */
    @SerializedName("accountType") private val accountType: Int = accountType.code
}
