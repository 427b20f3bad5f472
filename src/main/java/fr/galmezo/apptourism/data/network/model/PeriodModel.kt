/*
 * A date range from the network, valid only when both ends are present.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Model for a period
 */
class PeriodModel : INetworkModel {

    @SerializedName("start")
    var start : Date? = null

    @SerializedName("end")
    var end : Date? = null

    /**
     * Start before end is not required.
     */
    override fun validate(): Boolean = start != null && end != null

    override fun toString(): String = "PeriodModel(start=$start, end=$end)"

}
