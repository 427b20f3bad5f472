/*
 * Maps a geocoding place type name to its enum value, with UNKNOWN as the fallback.
 */
package app.data.model

/**
 * Mapbox geocoding place type; apiName is the prefix of a feature id ("place.123").
 */
enum class PlaceType(val apiName: String) {
    COUNTRY("country"),
    REGION("region"),
    POSTCODE("postcode"),
    DISTRICT("district"),
    PLACE("place"),
    LOCALITY("locality"),
    NEIGHBORHOOD("neighborhood"),
    ADDRESS("address"),
    POI("poi"),
    UNKNOWN("");

    /**
     * UNKNOWN is left out of the search and only returned as the fallback: "place" gives PLACE,
     * "city" gives UNKNOWN.
     */
    companion object {
        /**
         * A null or unlisted name gives UNKNOWN.
         */
        fun fromApiName(apiName: String?): PlaceType =
            values().firstOrNull { it != UNKNOWN && it.apiName == apiName } ?: UNKNOWN
    }
}
