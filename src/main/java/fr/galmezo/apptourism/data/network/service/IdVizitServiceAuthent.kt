/*
 * Declares the sign-up and sign-in calls: sign-up posts a SignUpRequestBody to the user path, and
 * sign-in sends an OAuth password grant as form fields. Both return Single without a Response
 * wrapper, so any non-2xx status reaches the subscriber as an error.
 */
package fr.galmezo.apptourism.data.network.service

import io.reactivex.Single

import fr.galmezo.apptourism.data.network.model.SignInModel
import fr.galmezo.apptourism.data.network.model.UserModel
import fr.galmezo.apptourism.data.network.requestbody.SignUpRequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IdVizitServiceAuthent {

    @POST("api/app/v1/user")
    fun signUp(@Body signUpRequestBody: SignUpRequestBody): Single<UserModel>

    /**
     * This is the same oauth/token path as the refresh call, with grant_type defaulting to
     * password. Callers normally pass only the username and password.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun signIn(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("scope") scope: String = "read write",
            @Field("grant_type") grantType: String = "password",
            @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
            @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET"
    ): Single<SignInModel>
}
