/*
 * Holds the integer under the key success; validate() uses INetworkModel's default and ignores
 * that value.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class SuccessModel : INetworkModel {

    @SerializedName("success")
    var success: Int? = null

    override fun validate(): Boolean {
        return super.validate()
    }

}
