/*
 * Declares the Retrofit endpoints the app calls on its content backend: configuration, areas,
 * taxonomy, partners, content, single POIs and tours, opinions, ludic scores, favorites, the user
 * profile and the OAuth token refresh. Retrofit turns each annotated method into an HTTP request
 * whose relative path is resolved against the base URL of the Retrofit instance that creates the
 * service. The Single and Completable return types need an RxJava call adapter on that instance,
 * and no request is sent until something subscribes. Methods that wrap the body in Response hand
 * the HTTP status to the caller instead of failing on non-2xx codes.
 */
package fr.galmezo.apptourism.data.network.service

import io.reactivex.Single
import io.reactivex.Completable

import fr.galmezo.apptourism.data.network.model.AreaModel
import fr.galmezo.apptourism.data.network.model.ConfigModel
import fr.galmezo.apptourism.data.network.model.ContentModel
import fr.galmezo.apptourism.data.network.model.DataListModel
import fr.galmezo.apptourism.data.network.model.DataModel
import fr.galmezo.apptourism.data.network.model.FavoriteResponseModel
import fr.galmezo.apptourism.data.network.model.LocationModel
import fr.galmezo.apptourism.data.network.model.PartnerModel
import fr.galmezo.apptourism.data.network.model.PoiModel
import fr.galmezo.apptourism.data.network.model.RefreshTokenModel
import fr.galmezo.apptourism.data.network.model.ServerDate
import fr.galmezo.apptourism.data.network.model.TaxonomiesModel
import fr.galmezo.apptourism.data.network.model.TourModel
import fr.galmezo.apptourism.data.network.model.UserModel
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentPoiModel
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentTourModel
import fr.galmezo.apptourism.data.network.model.ludic.LudicScoreModel
import fr.galmezo.apptourism.data.network.model.opinion.OpinionResponseModel
import fr.galmezo.apptourism.data.network.requestbody.FlagFavoriteRequestBody
import fr.galmezo.apptourism.data.network.requestbody.SendLudicScoreRequestBody
import fr.galmezo.apptourism.data.network.requestbody.SendOpinionRequestBody
import fr.galmezo.apptourism.data.network.requestbody.UpdateUserRequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface IdVizitService {

    @get:GET("api/app/v1/get_config")
    val config: Single<DataModel<ConfigModel>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null lastUpdate sends no
     * timestamp at all. ServerDate becomes text through a registered string converter or its
     * toString.
     */
    @GET("api/app/v1/get_areas")
    fun getAreas(@Query("timestamp") lastUpdate: ServerDate?): Single<Response<DataListModel<List<AreaModel>>>>

    @GET("api/app/v1/get_taxonomy")
    fun getTaxonomy(@Query("lang") lang: String, @Query("timestamp") lastUpdate: ServerDate?): Single<Response<DataModel<TaxonomiesModel>>>

    @GET("api/app/v1/get_partners")
    fun getPartners(@Query("lang") lang: String, @Query("area") area: Long): Single<Response<DataListModel<List<PartnerModel>>>>

    @GET("api/app/v1/get_content")
    fun getContent(@Query("lang") lang: String, @Query("area") area: Long): Single<Response<DataModel<ContentModel>>>

    @GET("api/app/v1/get_poi")
    fun getPoi(@Query("lang") lang: String, @Query("id") id: Int): Single<Response<DataModel<DLContentPoiModel<PoiModel>>>>

    @GET("api/app/v1/get_tour")
    fun getTour(@Query("lang") lang: String, @Query("id") id: Int): Single<Response<DataModel<DLContentTourModel<TourModel>>>>

    /**
     * The GET and the POST below share this path, and identifier and type select whose opinions
     * come back.
     */
    @GET("api/app/v1/opinions")
    fun getOpinions(
            @Query("identifier") identifier: Long,
            @Query("type") type: Int,
            @Query("lang") lang: String
    ): Single<Response<DataModel<OpinionResponseModel>>>

    /**
     * The opinion body is serialized by the converter set on the Retrofit instance; the response
     * is typed Completable rather than Single, so no body is read.
     */
    @POST("api/app/v1/opinions")
    fun sendOpinion(@Body body: SendOpinionRequestBody): Completable

    /**
     * Both ludic score calls return a bare list rather than a DataModel envelope, so their
     * responses are parsed differently from the other endpoints.
     */
    @GET("api/app/v1/ludic_scores")
    fun getLudicScores(@Query("tour_id") tourId: Long): Single<Response<List<LudicScoreModel>>>

    @POST("api/app/v1/ludic_scores")
    fun sendLudicScores(@Body body: SendLudicScoreRequestBody): Single<Response<List<LudicScoreModel>>>

    @GET("api/app/v1/favorites")
    fun getFavorites(
            @Query("lang") lang: String,
            @Query("timestamp") lastUpdate: ServerDate?
    ): Single<Response<DataModel<FavoriteResponseModel>>>

    /**
     * This takes the same lang and timestamp query as getFavorites and returns the same type, so
     * callers can treat the reply like a fresh favorites fetch.
     */
    @POST("api/app/v1/favorites")
    fun flagFavorite(
            @Query("lang") lang: String,
            @Query("timestamp") lastUpdate: ServerDate?,
            @Body body: FlagFavoriteRequestBody
    ): Single<Response<DataModel<FavoriteResponseModel>>>

    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(
            @Field("refresh_token") refreshToken: String,
            @Field("scope") scope: String = "read write",
            @Field("grant_type") grantType: String = "refresh_token",
            @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
            @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET"
    ): Call<RefreshTokenModel>

    @GET
    fun getItinerary(@Url url: String): Single<Response<List<LocationModel>>>

    /**
     * Without a Response wrapper, a non-2xx status makes the Single fail with an HttpException.
     * The authorization argument is sent as the complete header value.
     */
    @GET("api/app/v1/user")
    fun getUser(@Header("Authorization") authorization: String): Single<UserModel>

    /**
     * A Completable discards the response body, so the subscriber sees only success or failure.
     */
    @PUT("api/app/v1/user")
    fun updateUser(@Body body: UpdateUserRequestBody): Completable
}
