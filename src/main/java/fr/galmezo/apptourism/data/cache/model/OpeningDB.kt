/*
 * Holds one opening period as a Realm-persisted object. It has an optional info text, start and
 * end dates bounding the period, and two start/end slots for each weekday, stored as nullable
 * Shorts.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject
import java.util.Date

/**
 * Declared open because Realm's Java SDK generates proxy subclasses of model classes. Every field
 * starts as null, so any slot that is never set stays null.
 */
open class OpeningDB: RealmObject() {
    var info: String? = null
    var start: Date? = null
    var end: Date? = null
    /**
     * Slots 1 and 2 are two separate ranges on the same day, and either pair may be left null.
     */
    var mondayStart1: Short? = null
    var mondayEnd1: Short? = null
    var mondayStart2: Short? = null
    var mondayEnd2: Short? = null
    var tuesdayStart1: Short? = null
    var tuesdayEnd1: Short? = null
    var tuesdayStart2: Short? = null
    var tuesdayEnd2: Short? = null
    var wednesdayStart1: Short? = null
    var wednesdayEnd1: Short? = null
    var wednesdayStart2: Short? = null
    var wednesdayEnd2: Short? = null
    var thursdayStart1: Short? = null
    var thursdayEnd1: Short? = null
    var thursdayStart2: Short? = null
    var thursdayEnd2: Short? = null
    var fridayStart1: Short? = null
    var fridayEnd1: Short? = null
    var fridayStart2: Short? = null
    var fridayEnd2: Short? = null
    var saturdayStart1: Short? = null
    var saturdayEnd1: Short? = null
    var saturdayStart2: Short? = null
    var saturdayEnd2: Short? = null
    var sundayStart1: Short? = null
    var sundayEnd1: Short? = null
    var sundayStart2: Short? = null
    var sundayEnd2: Short? = null
}
