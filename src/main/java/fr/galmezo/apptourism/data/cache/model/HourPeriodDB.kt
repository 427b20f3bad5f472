package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * This class represents an hour period.
 * As the [end] attribute can be < [start], then the day must be split in two periods
 * (start -> 24h and 0h -> end).
 *
 * Hours values are stored as elapsed minutes since 0h. ex. 9h30 = 570, 4h45 = 285...
 */
open class HourPeriodDB: RealmObject() {

    /**
     * Minutes since 0h, from 0 to 1440; 22h00 = 1320 with end 2h00 = 120 crosses midnight.
     */
    open var start: Short? = null
    open var end: Short? = null

}
