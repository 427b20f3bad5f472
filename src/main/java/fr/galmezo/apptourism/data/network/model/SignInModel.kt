/*
 * Holds a token response read by Gson: access and refresh tokens, expiry, token type and scope,
 * all kept as strings.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class SignInModel : INetworkModel {

    @SerializedName("access_token")
    var accessToken : String? = null

    @SerializedName("expires_in")
    var expiresIn : String? = null

    @SerializedName("token_type")
    var tokenType : String? = null

    @SerializedName("scope")
    var scope : String? = null

    @SerializedName("refresh_token")
    var refreshToken : String? = null

    override fun toString(): String {
        return "SignInModel(accessToken=$accessToken, expiresIn=$expiresIn, tokenType=$tokenType, scope=$scope, refreshToken=$refreshToken)"
    }

    /**
     * Valid only when all five fields are non-null; empty strings still pass, and expiresIn is not
     * checked to be numeric.
     */
    override fun validate(): Boolean {
        return !(
                accessToken == null
                        || expiresIn == null
                        || tokenType == null
                        || scope == null
                        || refreshToken == null
                )
    }
}
