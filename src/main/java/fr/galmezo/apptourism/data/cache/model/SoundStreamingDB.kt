/*
 * Realm record with both fields nullable, so it may hold a URL without an SSID.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmObject

/**
 * Audio stream of a point of interest: its URL and the SSID of the network serving it.
 */
open class SoundStreamingDB : RealmObject() {
    var url: String? = null
    var ssid: String? = null
}
