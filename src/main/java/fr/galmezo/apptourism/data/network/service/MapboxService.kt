/*
 * Declares forward and reverse Mapbox geocoding lookups, each parsed into a GeocoderResponse
 * wrapped in Response so the status stays visible. The token is inserted into the URL without
 * re-encoding.
 */
package fr.galmezo.apptourism.data.network.service

import io.reactivex.Single

import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MapboxService {

    @GET("geocoding/v5/mapbox.places/{query}.json")
    fun geoCodeQuery(
        @Path("query") query: String,
        @Query("access_token", encoded = true) token: String,
        @Query("proximity") proximity: String,
        @Query("types") types: String
    ): Single<Response<GeocoderResponse>>

    /**
     * Longitude comes before latitude in the path, so swapping the two arguments would look up a
     * different point.
     */
    @GET("geocoding/v5/mapbox.places/{longitude},{latitude}.json")
    fun geoCodeLocation(
        @Path("longitude") longitude: Double,
        @Path("latitude") latitude: Double,
        @Query("access_token", encoded = true) token: String
    ): Single<Response<GeocoderResponse>>
}
