/*
 * Turns locations and search text into geocoding entities by calling MapboxService with the access
 * token and passing each response body through one of the two mappers. Reverse lookups send the
 * point as longitude then latitude, and searches add a proximity string and a fixed, comma-joined
 * list of place types. Both paths unwrap the Retrofit Response through bodyOf, so a failed call
 * becomes an error of the returned Single and never a null body given to a mapper.
 */
package app.geocoding

import app.data.mapper.Mapper
import app.data.model.PlaceType
import app.data.service.RecommendationService
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse
import fr.galmezo.apptourism.data.network.service.MapboxService
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * Geocoding through the Mapbox places API: the address, city and country around a location, and
 * the places matching a query, ranked with the given location as proximity.
 */
class MapboxGeocoder(
    private val mapboxService: MapboxService,
    private val accessToken: String,
    private val mapper: Mapper<GeocoderFeature, GeoCodingEntity>,
    private val reverseMapper: Mapper<GeocoderResponse, ReverseGeoCodingEntity>
) : RecommendationService {

    /**
     * Longitude is passed before latitude, the same order as the proximity string built in
     * findRecommendations.
     */
    override fun loadRecommendationDetail(location: LocationEntity): Single<ReverseGeoCodingEntity> {
        return mapboxService.geoCodeLocation(location.longitude, location.latitude, accessToken)
            .map { reverseMapper.map(bodyOf(it)) }
    }

    /**
     * A response without features gives an empty list.
     */
    override fun findRecommendations(query: String, location: LocationEntity): Single<List<GeoCodingEntity>> {
        // Mapbox takes the proximity as "longitude,latitude".
        val proximity = "${location.longitude},${location.latitude}"
        // For a location at latitude 48.85 and longitude 2.35 the proximity sent is "2.35,48.85".
        return mapboxService.geoCodeQuery(query, accessToken, proximity, SEARCH_TYPES)
            .map { mapper.mapList(bodyOf(it).features ?: emptyList()) }
    }

    /**
     * An unsuccessful response, or one without a body, fails with HttpException.
     */
    private fun bodyOf(response: Response<GeocoderResponse>): GeocoderResponse {
        // The throw happens inside the map operator of the callers, so RxJava delivers the
        // HttpException to the subscriber's onError.
        return response.body() ?: throw HttpException(response)
    }

    /**
     * SEARCH_TYPES is computed once and sent unchanged with every search, as each type's apiName
     * in the order listed, separated by commas.
     */
    companion object {
        /**
         * The place types searched: those that are a city or lie in one, so each result can name
         * its city.
         */
        private val SEARCH_TYPES = listOf(
            PlaceType.PLACE,
            PlaceType.LOCALITY,
            PlaceType.NEIGHBORHOOD,
            PlaceType.ADDRESS,
            PlaceType.POI
        ).joinToString(",") { it.apiName }
    }
}
