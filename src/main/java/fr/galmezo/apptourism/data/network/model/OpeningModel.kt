/*
 * Describes one opening of a place as received over the network, which Gson fills in by matching
 * the JSON keys in the annotations. It holds an optional date range and a free-text info field.
 * Each weekday has two numbered start/end slots, stored as nullable Short values. Any key missing
 * from the JSON leaves its field null. The only check in validate is on the date range; the
 * weekday slots and info are never checked.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Model for a place opening
 */
class OpeningModel : INetworkModel {

    /**
     * Gson parses start and end using the date format of the Gson instance that reads the JSON.
     */
    @SerializedName("start")
    var start : Date? = null

    @SerializedName("end")
    var end : Date? = null

    @SerializedName("info")
    var info : String? = null

    /**
     * Every day follows the same pattern: an abbreviated JSON key mapped onto a full property
     * name, with slots 1 and 2 each having a start and an end. When a day or slot is added, the
     * property, its key and toString must all be updated together.
     */
    @SerializedName("friend1")
    var fridayEnd1 : Short? = null

    @SerializedName("friend2")
    var fridayEnd2 : Short? = null

    @SerializedName("fristart1")
    var fridayStart1 : Short? = null

    @SerializedName("fristart2")
    var fridayStart2 : Short? = null

    @SerializedName("monend1")
    var mondayEnd1 : Short? = null

    @SerializedName("monend2")
    var mondayEnd2 : Short? = null

    @SerializedName("monstart1")
    var mondayStart1 : Short? = null

    @SerializedName("monstart2")
    var mondayStart2 : Short? = null

    @SerializedName("satend1")
    var saturdayEnd1 : Short? = null

    @SerializedName("satend2")
    var saturdayEnd2 : Short? = null

    @SerializedName("satstart1")
    var saturdayStart1 : Short? = null

    @SerializedName("satstart2")
    var saturdayStart2 : Short? = null

    @SerializedName("sunend1")
    var sundayEnd1 : Short? = null

    @SerializedName("sunend2")
    var sundayEnd2 : Short? = null

    @SerializedName("sunstart1")
    var sundayStart1 : Short? = null

    @SerializedName("sunstart2")
    var sundayStart2 : Short? = null

    @SerializedName("thuend1")
    var thursdayEnd1 : Short? = null

    @SerializedName("thuend2")
    var thursdayEnd2 : Short? = null

    @SerializedName("thustart1")
    var thursdayStart1 : Short? = null

    @SerializedName("thustart2")
    var thursdayStart2 : Short? = null

    @SerializedName("tueend1")
    var tuesdayEnd1 : Short? = null

    @SerializedName("tueend2")
    var tuesdayEnd2 : Short? = null

    @SerializedName("tuestart1")
    var tuesdayStart1 : Short? = null

    @SerializedName("tuestart2")
    var tuesdayStart2 : Short? = null

    @SerializedName("wedend1")
    var wednesdayEnd1 : Short? = null

    @SerializedName("wedend2")
    var wednesdayEnd2 : Short? = null

    @SerializedName("wedstart1")
    var wednesdayStart1 : Short? = null

    @SerializedName("wedstart2")
    var wednesdayStart2 : Short? = null

    /**
     * The range must be all or nothing. If both dates are null it passes, and if both are set it
     * passes. If start is set and end is null it fails. The order of start and end is not
     * compared, and the weekday slots do not affect the result.
     */
    override fun validate(): Boolean = (start == null && end == null) || (start != null && end != null)

    override fun toString(): String {
        // Lists every field by hand, so a new property will not show up here unless it is added.
        return "OpeningModel(start=$start, end=$end, info=$info, fridayEnd1=$fridayEnd1, " +
                "fridayEnd2=$fridayEnd2, fridayStart1=$fridayStart1, fridayStart2=$fridayStart2, " +
                "mondayEnd1=$mondayEnd1, mondayEnd2=$mondayEnd2, mondayStart1=$mondayStart1, " +
                "mondayStart2=$mondayStart2, saturdayEnd1=$saturdayEnd1, saturdayEnd2=$saturdayEnd2, " +
                "saturdayStart1=$saturdayStart1, saturdayStart2=$saturdayStart2, sundayEnd1=$sundayEnd1, " +
                "sundayEnd2=$sundayEnd2, sundayStart1=$sundayStart1, sundayStart2=$sundayStart2, " +
                "thursdayEnd1=$thursdayEnd1, thursdayEnd2=$thursdayEnd2, thursdayStart1=$thursdayStart1, " +
                "thursdayStart2=$thursdayStart2, tuesdayEnd1=$tuesdayEnd1, tuesdayEnd2=$tuesdayEnd2, " +
                "tuesdayStart1=$tuesdayStart1, tuesdayStart2=$tuesdayStart2, wednesdayEnd1=$wednesdayEnd1, " +
                "wednesdayEnd2=$wednesdayEnd2, wednesdayStart1=$wednesdayStart1, wednesdayStart2=$wednesdayStart2)"
    }
}
