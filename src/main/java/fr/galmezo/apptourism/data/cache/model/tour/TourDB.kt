/*
 * Realm-persisted tour record keyed by id that links region, partner, taxonomy, media, steps and
 * other content through single links and RealmLists. deleteOnCascade removes linked objects and
 * then the tour, so it must run inside a Realm write transaction. validateRelationships reports
 * whether the required links, and each step's own links, are present.
 */
package fr.galmezo.apptourism.data.cache.model.tour

import fr.galmezo.apptourism.data.cache.model.ContactDB
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB
import fr.galmezo.apptourism.data.cache.model.ItineraryDB
import fr.galmezo.apptourism.data.cache.model.MediaDB
import fr.galmezo.apptourism.data.cache.model.NotificationDB
import fr.galmezo.apptourism.data.cache.model.OpeningDB
import fr.galmezo.apptourism.data.cache.model.ParallaxDB
import fr.galmezo.apptourism.data.cache.model.PartnerDB
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB
import fr.galmezo.apptourism.data.cache.model.RegionDB
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB
import fr.galmezo.apptourism.data.cache.model.ThemeDB
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class TourDB : RealmObject() {
    /**
     * Realm allows only one TourDB per id value.
     */
    @PrimaryKey
    open var id: Long? = null
    open var indoorUrl: String? = null
    open var itineraryUrl: String? = null
    open var region: RegionDB? = null
    /**
     * Lists start empty rather than null, so code such as validateRelationships can call isEmpty
     * without null checks.
     */
    open var types: RealmList<TaxonomyDB> = RealmList<TaxonomyDB>()
    open var partner: PartnerDB? = null
    open var latitude: Double? = null
    open var longitude: Double? = null
    open var title: String? = null
    open var duration: Int? = null
    open var length: Int? = null
    open var rating: Float? = null
    open var nbComments: Int? = null
    open var descriptions: ProfileTextDB? = null
    open var anecdotes: ProfileTextDB? = null
    open var update: Date? = null
    open var isWeatherSensitive: Boolean = false
    open var access: String? = null
    open var contact: ContactDB? = null
    open var mobilities: RealmList<TaxonomyDB> = RealmList<TaxonomyDB>()
    open var profiles: RealmList<CriteriaProfileDB> = RealmList<CriteriaProfileDB>()
    open var desires: RealmList<CriteriaDesireDB> = RealmList<CriteriaDesireDB>()
    open var themes: RealmList<ThemeDB> = RealmList<ThemeDB>()
    open var photos: RealmList<MediaDB> = RealmList<MediaDB>()
    open var videos: RealmList<MediaDB> = RealmList<MediaDB>()
    open var audios: RealmList<MediaDB> = RealmList<MediaDB>()
    open var openings: RealmList<OpeningDB> = RealmList<OpeningDB>()
    open var notification: NotificationDB? = null
    open var crossSellings: RealmList<CrossSellingDB> = RealmList<CrossSellingDB>()
    open var steps: RealmList<StepDB> = RealmList<StepDB>()
    open var ludicContent: LudicContentDB? = null
    open var hiddenInListing: Boolean = false
    open var highlighted: Boolean = false
    open var parallaxList = RealmList<ParallaxDB>()

    open var isInProgress: Boolean = false
    open var downloadInfo: TourDownloadDB? = null
    open var lastConsumedStepIndex: Int? = null

    /**
     * Children are removed before the tour, because its fields can no longer be read once it is
     * deleted. Types, mobilities, profiles, desires, themes and partner are not deleted here, so
     * deleting the tour only unlinks them.
     */
    fun deleteOnCascade(realm: Realm) {
        descriptions?.deleteOnCascade()
        anecdotes?.deleteOnCascade()
        contact?.deleteFromRealm()
        crossSellings.deleteAllFromRealm()
        openings.deleteAllFromRealm()
        photos.deleteAllFromRealm()
        videos.deleteAllFromRealm()
        audios.deleteAllFromRealm()
        // Steps are deleted from the last one down, as each removal shrinks the list
        if (steps.size > 0)
            for (i in steps.size - 1 downTo 0)
                steps[i]!!.deleteOnCascade()
        notification?.deleteOnCascade()
        region?.deleteFromRealm()
        // The itinerary is not linked from the tour, so it is found by matching its url field; if
        // no row matches, nothing is deleted.
        itineraryUrl?.let {
            realm.where(ItineraryDB::class.java)
                    .equalTo("url", it)
                    .findFirst()?.deleteFromRealm()
        }
        downloadInfo?.deleteFromRealm()
        ludicContent?.deleteOnCascade()
        parallaxList.deleteAllFromRealm()
        // This must be the last step, since every line above reads fields of this object.
        this.deleteFromRealm()
    }

    /**
     * Returns false at the first missing requirement: empty types, profiles or desires, a null
     * partner, or a step failing its own check. A tour with one type, one profile, one desire, a
     * partner and no steps returns true.
     */
    fun validateRelationships(): Boolean {
        if (types.isEmpty() || profiles.isEmpty() || desires.isEmpty() || partner == null) {
            return false
        }

        // The return exits validateRelationships itself, because forEach is inline.
        steps.forEach {
            if (!it.validateRelationships()) {
                return false
            }
        }
        return true
    }


}
