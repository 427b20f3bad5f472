package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * This class represents the itinerary of a tour.
 *
 */
open class ItineraryDB: RealmObject() {

    @PrimaryKey
    open var url: String? = null

    /**
     * Ordered points of the itinerary; the list is empty, never null, when there are none.
     */
    open var locations: RealmList<LocationDB> = RealmList()

    open var update: Date? = null

}
