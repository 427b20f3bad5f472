/*
 * Plain holder whose two fields are nullable and default to null.
 */
package fr.galmezo.apptourism.data.network.model.mapbox

/**
 * One entry of a geocoder feature's context (the place, region or country that holds it); the id
 * starts with the entry's type, e.g. "place.123".
 */
class FeatureContext {
    var id: String? = null
    var text: String? = null
}
