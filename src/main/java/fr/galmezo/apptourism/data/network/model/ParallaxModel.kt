/*
 * Holds a parallax entry from the network, with title, credit, image and audio URLs, and a flag
 * for which display mode applies. The setters are private, so outside code cannot change the
 * values, but Gson writes the fields through reflection. validate uses online to pick which URLs
 * are required.
 */
package fr.galmezo.apptourism.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Modèle parallax
 */
class ParallaxModel : INetworkModel {

    @SerializedName("title")
    var title : String? = null
        private set

    @SerializedName("credit")
    var credit : String? = null
        private set

    @SerializedName("urlOne")
    var urlOne : String? = null
        private set

    @SerializedName("urlTwo")
    var urlTwo : String? = null
        private set

    @SerializedName("urlThree")
    var urlThree : String? = null
        private set

    @SerializedName("urlAudio")
    var urlAudio : String? = null
        private set

    @SerializedName("online")
    var online : Boolean? = null
        private set

    @SerializedName("urlParallax")
    var urlParallax : String? = null
        private set

    /**
     * Offline mode needs all three image URLs. For example, online=false with urlThree null fails
     * even if urlParallax is set.
     */
    private fun isValidParallax(online: Boolean) = !online
            && urlOne != null && urlTwo != null && urlThree != null

    /**
     * Online mode needs only urlParallax, and the three image URLs are ignored.
     */
    private fun isValidWebView360(online: Boolean) = online && urlParallax != null

    override fun validate(): Boolean {
        // A missing online flag means no mode can be chosen, so the entry is rejected before
        // either check runs.
        val online = this.online ?: return false

        return isValidParallax(online) || isValidWebView360(online)
    }

    override fun toString(): String {
        return "ParallaxModel(title=$title, credit=$credit, urlOne=$urlOne, urlTwo=$urlTwo, " +
                "urlThree=$urlThree, urlAudio=$urlAudio, online=$online, urlParallax=$urlParallax)"
    }

}
