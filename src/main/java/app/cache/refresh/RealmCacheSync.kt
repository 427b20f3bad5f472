/*
 * Keeps a Realm database in step with content fetched from the network. Each public refresh method
 * opens a Realm through getRealm and maps the network models into database rows inside a
 * transaction. Most of them then prune stale or invalid rows, and many fire a RefreshType through
 * a lazily created RefreshSubjectRegistry once the Realm is closed. Readers subscribe through
 * applyRefreshType, and setRefreshType wakes the streams tied to one type. The init block sets the
 * default Realm configuration, so the object must be built before any getRealm call.
 */
package app.cache.refresh

import android.content.Context
import android.util.Log
import app.cache.mapper.AreaMapper
import app.cache.mapper.CityMapper
import app.cache.mapper.DealMapper
import app.cache.mapper.ItineraryMapper
import app.cache.mapper.PartnerMapper
import app.cache.mapper.PoiMapper
import app.cache.mapper.TaxonomyMapper
import app.cache.mapper.ThemeMapper
import app.cache.mapper.TourMapper
import app.cache.mapper.favorite.FavoriteMapper
import app.cache.mapper.favorite.favoriteId
import app.cache.mapper.favorite.toStringId
import app.cache.mapper.ludic.LudicScoreMapper
import app.cache.opinion.OpinionCacheMapper
import app.data.model.ItemAction
import app.data.model.ItemType
import app.data.service.TrackingService
import app.main.core.data.content.ItemType as TaxonomyType
import io.reactivex.Completable
import io.reactivex.Observable
import fr.galmezo.apptourism.data.cache.model.AreaDB
import fr.galmezo.apptourism.data.cache.model.CityDB
import fr.galmezo.apptourism.data.cache.model.DealDB
import fr.galmezo.apptourism.data.cache.model.FavoriteDB
import fr.galmezo.apptourism.data.cache.model.PartnerDB
import fr.galmezo.apptourism.data.cache.model.PoiDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.ThemeDB
import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import fr.galmezo.apptourism.data.network.model.AdditionalDataModel
import fr.galmezo.apptourism.data.network.model.AreaModel
import fr.galmezo.apptourism.data.network.model.ContentModel
import fr.galmezo.apptourism.data.network.model.DataListModel
import fr.galmezo.apptourism.data.network.model.DataModel
import fr.galmezo.apptourism.data.network.model.FavoriteModel
import fr.galmezo.apptourism.data.network.model.FavoriteResponseModel
import fr.galmezo.apptourism.data.network.model.ItineraryModel
import fr.galmezo.apptourism.data.network.model.PartnerModel
import fr.galmezo.apptourism.data.network.model.PoiModel
import fr.galmezo.apptourism.data.network.model.TaxonomiesModel
import fr.galmezo.apptourism.data.network.model.TourModel
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentPoiModel
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentTourModel
import fr.galmezo.apptourism.data.network.model.ludic.LudicScoreModel
import fr.galmezo.apptourism.data.network.model.opinion.OpinionResponseModel
import io.realm.RealmConfiguration
import io.realm.Realm
import java.util.Date

/**
 * Acts as the DataRefresher behind the app's cache. It shares one RealmConfiguration and one
 * notification registry across all calls.
 */
class RealmCacheSync(
    private val context: Context,
    private val configService: TrackingService,
    private val migrationListener: CacheResetListener) : DataRefresher {

    /**
     * Called by getRealm only after the database file has been deleted, so dependent state can be
     * reset before the database is reopened.
     */
    interface CacheResetListener {
        fun clear()
    }

    /**
     * Kept as a field so getRealm can delete exactly the file described by this configuration.
     */
    private val realmConfig: RealmConfiguration

    /**
     * Built on first use by notifier(), so no registry is created until a refresh is signalled or
     * observed.
     */
    private val notifierLazy: Lazy<RefreshSubjectRegistry> = lazy { RefreshSubjectRegistry() }

    private fun notifier(): RefreshSubjectRegistry = notifierLazy.value

    /**
     * Realm.init must run before the builder is used. Registering the configuration as the default
     * makes every Realm.getDefaultInstance call open this file. Files stored with a lower schema
     * version go through TourMigration on open.
     */
    init {
        Realm.init(context)
        realmConfig = RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(15)
                .migration(TourMigration())
                .build()
        Realm.setDefaultConfiguration(realmConfig)
    }

    /**
     * Each returned Realm must be closed by its caller; every method here does this with use. The
     * retry path in the catch block runs at most once per call.
     */
    override fun getRealm(): Realm = try {
        Realm.getDefaultInstance()
    } catch (e: Exception) {
        // the database can't be opened: delete it, reset the dependent state and reopen
        Log.e("Cache", e.localizedMessage)
        Realm.deleteRealm(realmConfig)
        // After the reset, all stored preferences and the listener are cleared before the retry;
        // if the second open also fails, the exception propagates to the caller.
        configService.clearAll()
        migrationListener.clear()
        Realm.getDefaultInstance()
    }

    /**
     * Writes every content list and all pruning in one transaction, so readers see either the old
     * cache or the fully refreshed one.
     */
    override fun refreshContent(siteId: Long, data: DataModel<ContentModel>, timestamp: Date) {
        this.getRealm().use { realm ->
            realm.executeTransaction {
                val content: ContentModel? = data.content
                realm.copyToRealm(PartnerMapper(it, timestamp).mapList(content?.partners))
                realm.copyToRealm(ThemeMapper(it, timestamp).toThemeList(content?.themes))
                realm.copyToRealm(PoiMapper(it, timestamp).insertPois(content?.pois))
                realm.copyToRealm(DealMapper(it, timestamp).mapDeals(content?.deals))
                realm.copyToRealm(TourMapper(it, timestamp).convertList(content?.tours))
                realm.copyToRealm(CityMapper(it, timestamp).convertList(content?.cities))


                // Read inside the same transaction, so the area's sync dates are committed
                // together with the content they describe.
                val area = realm.where(AreaDB::class.java).equalTo("id", siteId).findFirst()
                // On supprime les élements n'ayant pas été mis à jour;
                val filteringDate = Date(timestamp.time.minus(ONE_DAY))
                // Stale rows are deleted first, then removeInvalidRelations checks what remains,
                // and orphan favorites are swept last, after all cascades have run.
                removePartners(realm, filteringDate)
                removeThemes(realm, filteringDate)
                removePois(realm, filteringDate)
                removeOutdatedDeals(realm, filteringDate)
                removeTours(realm, filteringDate)
                removeOutdatedCities(realm, filteringDate)

                removeInvalidRelations(realm)
                removeOrphanFavorites(realm)
                // When no AreaDB has this siteId, the content is still saved but no sync date is
                // recorded.
                if (area != null) {
                    area.lastContentUpdate = timestamp
                    area.lastBrandingSyncDate = timestamp
                   realm.copyToRealm(area)
                }
            }
        }

        // Fired only after the transaction has committed and the Realm is closed, so observers
        // re-query data that is already written.
        setRefreshType(RefreshType.PARTNER)
        setRefreshType(RefreshType.TOUR)
    }

    /**
     * A favorite counts as orphaned when its poi, tour and deal links are all null. The loop runs
     * from the end because the RealmResults list is live: deleting an element shifts the later
     * indexes, while the earlier ones stay valid.
     */
    private fun removeOrphanFavorites(realm: Realm) {
        val auxList = realm.where(FavoriteDB::class.java).findAll()
        // audit de suppression (les favoris des éléments supprimés )
        for (i in auxList.size-1 downTo 0){
            val fav = auxList[i]
            if (fav.poi == null && fav.tour == null && fav.deal == null) {
                fav.deleteFromRealm()
            }
        }
    }

    /**
     * Like the other remove methods, this one queries rows older than the cutoff and deletes them
     * from the last index down, so deletions on the live results never skip an element.
     */
    private fun removePartners(realm: Realm, filterDate: Date) {
        val result = realm.where(PartnerDB::class.java).lessThan("update", filterDate).findAll()
        for (i in result.size-1 downTo 0) {
            result[i].deleteOnCascade()
        }

    }

    private fun removePois(realm: Realm, filterDate: Date) {
        val result = realm.where(PoiDB::class.java).lessThan("update", filterDate).findAll()

        for (i in result.size-1 downTo 0) {
            result[i].deleteOnCascade()
        }
    }

    /**
     * Tours are the only type here whose cascade delete takes the Realm as an argument.
     */
    private fun removeTours(realm: Realm, filterDate: Date) {
        val result = realm.where(TourDB::class.java).lessThan("update", filterDate).findAll()

        for (i in result.size-1 downTo 0) {
            result[i].deleteOnCascade(realm)
        }

    }

    private fun removeThemes(realm: Realm, filterDate: Date) {
        val result = realm.where(ThemeDB::class.java).lessThan("update", filterDate).findAll()
        for (i in result.size-1 downTo 0) {
            result[i].deleteOnCascade()
        }
    }

    private fun removeOutdatedDeals(realm: Realm, filterDate: Date) {
        val result = realm.where(DealDB::class.java).lessThan("update", filterDate).findAll()
        for (i in result.size-1 downTo 0) {
            result[i].deleteOnCascade()
        }
    }

    /**
     * Cities are deleted with plain deleteFromRealm rather than a cascade.
     */
    private fun removeOutdatedCities(realm: Realm, filterDate: Date) {
        val result = realm.where(CityDB::class.java).lessThan("update", filterDate).findAll()
        for (i in result.size-1 downTo 0) {
            result[i].deleteFromRealm()
        }
    }

    /**
     * Each filter produces a plain list of rows failing validateRelationships. The query for each
     * type runs after the deletions for the types before it, so partners, pois, deals and tours
     * are checked in that order against the already pruned data.
     */
    private fun removeInvalidRelations(realm: Realm) {
        val invalidPartners = realm.where(PartnerDB::class.java).findAll().filter { !it.validateRelationships() }
        for (i in invalidPartners.size-1 downTo 0) {
            invalidPartners[i].deleteOnCascade()
        }
        val invalidPois = realm.where(PoiDB::class.java).findAll().filter { !it.validateRelationships() }
        for (i in invalidPois.size-1 downTo 0) {
            invalidPois[i].deleteOnCascade()
        }
        val invalidDeals = realm.where(DealDB::class.java).findAll().filter { !it.validateRelationships() }
        for (i in invalidDeals.size-1 downTo 0) {
            invalidDeals[i].deleteOnCascade()
        }
        val invalidTours = realm.where(TourDB::class.java).findAll().filter { !it.validateRelationships() }
        for (i in invalidTours.size-1 downTo 0) {
            invalidTours[i].deleteOnCascade(realm)
        }

    }

    /**
     * Additional data is saved in its own transaction before the poi. The poi mapper gets a null
     * timestamp, and no stale pruning or refresh signal happens here. When poi is null, only the
     * additional data is written.
     */
    override fun refreshPoi(data: DLContentPoiModel<PoiModel>, timestamp: Date) {
        data.additionalData?.let { saveAdditionalData(it, timestamp) }
        data.poi?.let { poi ->
            this.getRealm().use { realm ->
                realm.executeTransaction {
                    val map: PoiDB? = PoiMapper(it, null).map2(poi)
                    realm.copyToRealm(map)
                    removeInvalidRelations(it)
                }
            }
        }
    }

    /**
     * When the mapper returns null, nothing is written, but ITINERARY is still signalled.
     */
    override fun refreshItinerary(url: String, data: ItineraryModel) {
        this.getRealm().use { realm ->
            realm.executeTransaction {
                val itinerary = ItineraryMapper(it, url).map2(data)
                itinerary?.let { item ->
                    realm.copyToRealm(item)
                }
            }
        }
        setRefreshType(RefreshType.ITINERARY)
    }

    /**
     * Follows refreshPoi: additional data first in a separate transaction, then the tour with a
     * null mapper timestamp, and no refresh signal.
     */
    override fun refreshTour(data: DLContentTourModel<TourModel>, timestamp: Date) {
        data.additionalData?.let {
            saveAdditionalData(it, timestamp) }

        val tour = data.tour
        this.getRealm().use { realm ->
            realm.executeTransaction {
                realm.copyToRealm(TourMapper(it, null).map2(tour))
                removeInvalidRelations(it)
            }
        }
    }

    /**
     * Opens its own Realm and transaction. Callers invoke it before opening theirs, so
     * transactions are never nested.
     */
    private fun saveAdditionalData(data: AdditionalDataModel, now: Date) {
        this.getRealm().use {
            it.executeTransaction{
                realm ->
                realm.copyToRealm(PartnerMapper(realm, now).mapList(data.partners))
                realm.copyToRealm(PoiMapper(realm, now).insertPois(data.pois))
                realm.copyToRealm(TourMapper(realm, now).convertList(data.tours))
                removeInvalidRelations(realm)
            }
        }
    }

    /**
     * Additional data is committed in its own transaction before the favorites list is replaced.
     */
    override fun refreshFavorites(data: DataModel<FavoriteResponseModel>, timestamp: Date) {
        data.content?.let {
            it.additionalData?.apply {
                saveAdditionalData(this, timestamp)
            }
        }
        data.content?.let { favModel ->
            favModel.favorites?.let {
                replaceFavorites(it, timestamp)
            }
        }

    }

    /**
     * Example: the server returns ids {a, b}, and the local rows are a (pending ADD), c (no
     * action) and d (pending ADD). c is deleted, d is kept, a's pending state is cleared, and then
     * the server list is written.
     */
    private fun replaceFavorites(favorites: List<FavoriteModel>, now: Date) {
        this.getRealm().use {
            it.executeTransaction{
                val newIds: Array<String> = favorites.map { it.favoriteId().toStringId() }.toTypedArray()
                // delete the favorites missing from the server list, except those pending a local addition
                it.where(FavoriteDB::class.java).not().`in`("id", newIds).and().not().equalTo("actionType", ItemAction.ADD.code).findAll().deleteAllFromRealm()
                // These rows are pending local additions that the server list now contains, so
                // their local action and local update date are reset.
                val pendingAdd = it.where(FavoriteDB::class.java).`in`("id", newIds).and().equalTo("actionType", ItemAction.ADD.code).findAll()
                pendingAdd.forEach{ favorite ->
                    favorite.localUpdate = null
                    favorite.actionType = null
                }
                it.copyToRealm(pendingAdd)
                it.copyToRealm(FavoriteMapper(it, now).toDbList(favorites))
                removeInvalidRelations(it)
                // Runs after the relation check, because favorites that lost their targets there
                // are only caught by this sweep.
                removeOrphanFavorites(it)
            }
        }
        setRefreshType(RefreshType.FAVORITES)
    }

    /**
     * Deletes no data; it only signals SCORED_OBJECTS to observers.
     */
    override fun clear() {
        setRefreshType(RefreshType.SCORED_OBJECTS)
    }

    /**
     * The delete and the insert share one transaction, so readers never see an empty area table in
     * between.
     */
    override fun refreshAreas(data: DataListModel<List<AreaModel>>) {
        this.getRealm().use {
            it.executeTransaction{
                it.delete(AreaDB::class.java)
                it.copyToRealm(AreaMapper(it).convertList(data.content))
            }
        }
    }

    /**
     * Nothing runs until the Completable is subscribed, and the work then runs on the subscribing
     * thread. When opinions is null, it completes without writing.
     */
    override fun refreshOpinions(data: OpinionResponseModel, timestamp: Date, itemId: Long, type: ItemType): Completable = Completable.fromAction(
            {
                data.opinions?.let { opinions ->
                    this.getRealm().use {
                        it.executeTransaction{
                            val mapper = OpinionCacheMapper(it, itemId, type)
                            val iterator = mapper.toDbList(opinions)
                            // Every mapped entry is stamped with the sync time in milliseconds.
                            iterator.forEachIndexed{index, entry ->
                                entry.lastUpdate = timestamp.time
                                it.copyToRealm(iterator)
                            }
                            removeInvalidRelations(it)
                        }
                    }
                }
            }
    )

    /**
     * Each TaxonomyMapper receives the code of its type, so one mapper class serves all five
     * lists.
     */
    override fun refreshTaxonomies(data: DataModel<TaxonomiesModel>) {
        this.getRealm().use {
            it.executeTransaction{
                val content = data.content
                it.copyToRealm(TaxonomyMapper(it, TaxonomyType.MOBILITY_TYPE.code).toTaxonomyList(content?.mobilityTypes))
                it.copyToRealm(TaxonomyMapper(it, TaxonomyType.PARTNER_TYPE.code).toTaxonomyList(content?.partnerTypes))
                it.copyToRealm(TaxonomyMapper(it, TaxonomyType.POI_TYPE.code).toTaxonomyList(content?.poiTypes))
                it.copyToRealm(TaxonomyMapper(it, TaxonomyType.TOUR_TYPE.code).toTaxonomyList(content?.tourTypes))
                it.copyToRealm(TaxonomyMapper(it, TaxonomyType.AUDIENCE_TYPE.code).toTaxonomyList(content?.aucienceTypes))
            }

        }
        setRefreshType(RefreshType.TAXONOMY)
    }

    /**
     * The old score rows are deleted before the new list is assigned. When the tour or its
     * ludicContent is missing, nothing changes, but TOUR is still signalled.
     */
    override fun refreshLudicScores(tourId: Long, data: List<LudicScoreModel>, timestamp: Date) {
        this.getRealm().use {
            it.executeTransaction{
                val tour = it.where(TourDB::class.java).equalTo("id", tourId).findFirst()
                tour?.ludicContent?.apply {
                    scores.deleteAllFromRealm()
                    scores = LudicScoreMapper(it).toDbList(data)
                    scoresLastUpdate = timestamp.time
                    it.copyToRealm(tour)
                }
            }
        }
        setRefreshType(RefreshType.TOUR)
    }

    /**
     * Only upserts partners and does no stale pruning. Only lastBrandingSyncDate is updated on the
     * area, and lastContentUpdate stays as it was.
     */
    override fun refreshPartners(siteId: Long, data: DataListModel<List<PartnerModel>>, timestamp: Date) {
        this.getRealm().use {
            it.executeTransaction{
                it.copyToRealm(PartnerMapper(it, timestamp).mapList(data.content))
                val aux = it.where(AreaDB::class.java).equalTo("id", siteId).findFirst()
                aux?.let { site ->
                    site.lastBrandingSyncDate = timestamp
                    it.copyToRealm(site)
                }
            }
        }
        setRefreshType(RefreshType.PARTNER)
    }

    /**
     * Ties the given stream to this type in the shared registry, so a later setRefreshType with
     * the same type reaches it.
     */
    override fun applyRefreshType(o: Observable<out Any>, type: RefreshType) = notifier().withRefreshTrigger(o, type)

    override fun setRefreshType(type: RefreshType) = notifier().refresh(type)

    companion object {

        // 1000 × 60 × 60 × 24 = 86,400,000 ms. This is computed in Int arithmetic, which is well
        // under the Int limit, then widened to Long.
        const val ONE_DAY: Long = 1000 * 60 * 60 * 24
    }
}
