/*
 * Realm-persisted parallax item with a title, a credit, three layer URLs, an audio URL, and a 360
 * web view URL with its flag.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

open class ParallaxDB: RealmObject() {
    var title: String? = null
    var credit: String? = null
    var backgroundUrl: String? = null
    var middlegroundUrl: String? = null
    var foregroundUrl: String? = null
    var audioUrl: String? = null
    var webView360Url: String? = null
    var isWebView360: Boolean? = null
}
