/*
 * Holds a list of locations, empty by default, and always validates.
 */
package fr.galmezo.apptourism.data.network.model

class ItineraryModel : INetworkModel {

    var locations: List<LocationModel> = emptyList()

    override fun validate(): Boolean = super.validate()

}
