package fr.galmezo.apptourism.data.network.model.mapbox

/**
 * Response allowing to convey data related to search requests
 * from MapBox to us. Convey back data to identify a specific location
 */
class GeocoderResponse {
    var type: String? = null
    var query: List<String>? = null
    /**
     * Null when the response has no features key; callers must handle both null and empty.
     */
    var features: List<GeocoderFeature>? = null
    var attribution: String? = null
}
