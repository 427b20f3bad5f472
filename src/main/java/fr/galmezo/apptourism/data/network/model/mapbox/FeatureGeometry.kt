package fr.galmezo.apptourism.data.network.model.mapbox

/**
 * Model for Geojson geometry data.
 */
class FeatureGeometry {
    /**
     * GeoJSON positions are ordered longitude first, then latitude; no field is required by the
     * shown code.
     */
    var coordinates: List<Double>? = null
    var type: String? = null
}
