/*
 * Gson-mapped hour range whose start and end values are stored as Short.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class HourPeriodModel : INetworkModel {

    @SerializedName("start")
    var start: Short? = null

    @SerializedName("end")
    var end: Short? = null

    /**
     * Valid as soon as both bounds are present, whatever their values.
     */
    override fun validate(): Boolean = start != null && end != null

    override fun toString(): String {
        return "HourPeriodModel(start=$start, end=$end)"
    }

}
