/*
 * Stores a point of interest as a Realm object: scalar fields, single nested records and lists of
 * related records. validateRelationships reports whether the required links are filled.
 * deleteOnCascade removes the record together with the children it owns, while leaving types,
 * mobilities, desires, profiles, themes and partner in place.
 */
package fr.galmezo.apptourism.data.cache.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class PoiDB: RealmObject() {

    /**
     * Nullable primary key, so it must be assigned before the object is inserted into Realm.
     */
    @PrimaryKey
    var id: Long? = null

    var highlighted: Boolean = false
    var isEvent: Boolean = false
    var title: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var isWeatherSensitive: Boolean = false
    var rating: Float? = null
    var nbComments: Int? = null
    var access: String? = null
    var quizforkids:Boolean = false
    var hiddenInListing:Boolean = false
    var quiz: QuizDB? = null
    var soundStreaming: SoundStreamingDB? = null
    var anecdotes: ProfileTextDB? = null
    var descriptions: ProfileTextDB? = null
    var duration: Int? = null
    var price: Float? = null
    var priceInfo: String? = null
    var update: Date? = null
    var audios: RealmList<MediaDB> = RealmList<MediaDB>()
    var crossSellings: RealmList<CrossSellingDB> = RealmList<CrossSellingDB>()
    var contact: ContactDB? = null
    var desires: RealmList<CriteriaDesireDB> = RealmList<CriteriaDesireDB>()
    var mobilities: RealmList<TaxonomyDB> = RealmList<TaxonomyDB>()
    var notification: NotificationDB? = null
    var openings: RealmList<OpeningDB> = RealmList<OpeningDB>()
    var partner: PartnerDB? = null
    var photos: RealmList<MediaDB> = RealmList<MediaDB>()
    var profiles: RealmList<CriteriaProfileDB> = RealmList<CriteriaProfileDB>()
    var region: RegionDB? = null
    var types: RealmList<TaxonomyDB> = RealmList<TaxonomyDB>()
    var videos: RealmList<MediaDB> = RealmList<MediaDB>()
    var themes: RealmList<ThemeDB> = RealmList<ThemeDB>()
    var parallaxList: RealmList<ParallaxDB> = RealmList<ParallaxDB>()

    /**
     * Returns true only if the types, profiles and desires lists are all non-empty and a partner
     * is set, so a freshly built object yields false.
     */
    fun validateRelationships(): Boolean {
        return types.isNotEmpty() &&
               profiles.isNotEmpty() &&
               desires.isNotEmpty() &&
               partner != null
    }

    /**
     * Must run inside a Realm write transaction, because each step deletes managed objects.
     */
    fun deleteOnCascade() {
        // Nested records that hold their own children use their own deleteOnCascade rather than a
        // plain delete.
        anecdotes?.deleteOnCascade()
        audios.deleteAllFromRealm()
        contact?.deleteFromRealm()
        crossSellings.deleteAllFromRealm()
        descriptions?.deleteOnCascade()
        openings.deleteAllFromRealm()
        photos.deleteAllFromRealm()
        videos.deleteAllFromRealm()
        notification?.deleteOnCascade()
        region?.deleteFromRealm()
        soundStreaming?.deleteFromRealm()
        quiz?.deleteOnCascade()
        parallaxList.deleteAllFromRealm()
        // Runs last because the fields above cannot be read once this object is deleted.
        deleteFromRealm()
    }
}
