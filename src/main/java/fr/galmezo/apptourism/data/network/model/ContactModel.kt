/*
 * Gson-mapped contact details: postal address, phones, email and web or social links, all optional
 * strings. Several Kotlin names differ from their JSON keys, such as zipCode for postcode and
 * phone for fixphone.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

class ContactModel : INetworkModel {

    @SerializedName("address")
    var address: String? = null

    @SerializedName("postcode")
    var zipCode: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("department")
    var department: String? = null

    @SerializedName("fixphone")
    var phone: String? = null

    @SerializedName("mobilephone")
    var mobilePhone: String? = null

    @SerializedName("email")
    var email: String? = null

    /**
     * The three URL fields hold the raw strings as received, and no format is checked here.
     */
    @SerializedName("website")
    var websiteUrl: String? = null

    @SerializedName("facebook")
    var facebookUrl: String? = null

    @SerializedName("twitter")
    var twitterUrl: String? = null

    /**
     * Delegates to the interface default, so a contact with every field null is still valid.
     */
    override fun validate(): Boolean = super.validate()

    override fun toString(): String {
        return "ContactModel(address=$address, zipCode=$zipCode, city=$city, department=$department, phone=$phone, mobilePhone=$mobilePhone, email=$email, websiteUrl=$websiteUrl, facebookUrl=$facebookUrl, twitterUrl=$twitterUrl)"
    }

}
