package fr.galmezo.apptourism.data.cache.model

import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import io.realm.RealmObject

/**
 * Only the target matching the type is expected to be non-null.
 */
open class CrossSellingDB: RealmObject() {
    // Kind of cross-selling link; tells which target is set
    var type: Short? = null
    var targetDeal: DealDB? = null
    var targetTour: TourDB? = null
    var targetPoi: PoiDB? = null
}
