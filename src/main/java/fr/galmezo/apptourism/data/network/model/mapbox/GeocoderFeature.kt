package fr.galmezo.apptourism.data.network.model.mapbox

import com.google.gson.annotations.SerializedName

/**
 * Model for Geojson data convergence on location data purpose.
 * Encapsulates data such as place name and latitude/longitude of the feature.
 */
class GeocoderFeature {
    @SerializedName("place_name")
    var placeName: String? = null
    /**
     * Defaults to 0.0 when the response omits relevance, so absent and zero look the same.
     */
    var relevance: Double = 0.toDouble()
    var text: String? = null
    var type: String? = null
    var center: List<Double>? = null
    var context: List<FeatureContext>? = null
    var id: String? = null
    var geometry: FeatureGeometry? = null
    var bbox: List<Double>? = null

    /**
     * Extracts latitude from a given feature.
     * @return latitude
     */
    val latitude: Double?
        get() {
            // Index 1 because GeoJSON centers are [longitude, latitude]; null when center is
            // missing, but a list shorter than two throws.
            return center?.get(1)
        }

    /**
     * Extracts longitude from a given feature.
     * @return longitude
     */
    val longitude: Double?
        get() {
            // Index 0 holds longitude in GeoJSON order, so [2.35, 48.85] gives longitude 2.35.
            return center?.get(0)
        }
}
