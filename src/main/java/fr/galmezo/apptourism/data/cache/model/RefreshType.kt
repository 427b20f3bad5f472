/*
 * Lists ten refresh kinds as bare constants with no data.
 */
package fr.galmezo.apptourism.data.cache.model

enum class RefreshType() {
    SCORED_OBJECTS,
    TOUR,
    PARTNER,
    TAXONOMY,
    USER_PROFILE,
    FAVORITES,
    ITINERARY,
    CRITERIA,
    DOWNLOAD,
    USER_CONTEXT
}
