/*
 * Carries a token response under the keys access_token, expires_in, token_type, scope and
 * refresh_token, the same five as SignInModel. validate() accepts it only when all five are
 * non-null; empty strings pass, and expiresIn stays a string that is never parsed here.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class RefreshTokenModel: INetworkModel {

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
        return "RefreshTokenModel(accessToken=$accessToken, expiresIn=$expiresIn, tokenType=$tokenType, scope=$scope, refreshToken=$refreshToken)"
    }

    override fun validate(): Boolean {
        return !(accessToken == null || expiresIn == null || tokenType == null || scope == null || refreshToken == null)
    }
}
