package fr.galmezo.apptourism.data.cache.model

import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class FavoriteDB: RealmObject() {

    /**
     * Identifier.
     */
    @PrimaryKey
    open var id: String? = null

    /**
     * Short codes whose meaning is defined outside this class.
     */
    open var type: Short? = null

    open var actionType: Short? = null

    /**
     * Date of the local creation or update of this favorite.
     */
    open var localUpdate: Date? = null

    /**
     * Date value from the last server request of this favorite.
     */
    open var update: Date? = null

    /**
     * Only one of tour, poi or deal is expected to be set, matching the kind of favorite.
     */
    open var tour: TourDB? = null

    open var poi: PoiDB? = null
    open var deal: DealDB? = null

}
