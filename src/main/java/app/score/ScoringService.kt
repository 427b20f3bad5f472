/*
 * Recomputes relevance scores for the tours, POIs and deals near a ScoringContext's location and
 * stores them in Realm as scored rows, plus one scored row per referenced theme. scheduleTask runs
 * updateScoredObjects, which in one transaction deletes all previous scored rows, queries the
 * objects inside a bounding box, and scores each one through computeScore, which sums the
 * ScoreCalculator contributions. Theme scores average the POI and tour scores carrying that theme,
 * so POIs and tours must be scored first. Once the transaction completes, dbService.clear() runs.
 * isScheduled reports whether the stored scored rows reach a requested count.
 */
package app.score

import android.util.Log
import app.cache.refresh.DataRefresher
import app.data.mapper.Mapper
import app.data.service.ScheduleService
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB
import fr.galmezo.apptourism.data.cache.model.DealDB
import fr.galmezo.apptourism.data.cache.model.PoiDB
import fr.galmezo.apptourism.data.cache.model.ScoredDealDB
import fr.galmezo.apptourism.data.cache.model.ScoredPoiDB
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB
import fr.galmezo.apptourism.data.cache.model.ScoredTourDB
import fr.galmezo.apptourism.data.cache.model.ThemeDB
import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.domain.model.opening.Openable
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmList
import java.util.Date

/**
 * Implements ScheduleService with ScoringContext as the task type; the two mappers turn tours and
 * POIs into Openable timetables for the opening-time and event-date scores.
 */
class ScoringService(
    private val dbService: DataRefresher,
    private val tourMapper: Mapper<TourDB, Openable>,
    private val poiMapper: Mapper<PoiDB, Openable>,
    private val scoringCalculator: ScoreCalculator
) : ScheduleService {

    companion object {
        private const val TAG = "ScoringService"
    }

    // Ids of every theme referenced by the given tours and POIs
    private fun collectThemeIds(tours: List<TourDB>, pois: List<PoiDB>): Array<Long> {
        // A set, so a theme used by several tours and POIs appears once; a theme with a null id
        // makes the !! below throw.
        val ids = HashSet<Long>()

        tours.forEach { tour ->
            if (tour.themes.isNotEmpty()) {
                tour.themes.forEach { theme ->
                    ids.add(theme.id!!)
                }
            }
        }
        pois.forEach { poi ->
            if (poi.themes.isNotEmpty()) {
                poi.themes.forEach { theme ->
                    ids.add(theme.id!!)
                }
            }
        }
        return ids.toTypedArray()
    }

    /**
     * Same box test as the other bound queries, written as paired comparisons: latitude between
     * locationTo (south) and locationFrom (north), longitude between locationFrom (west) and
     * locationTo (east), checked on the deal's POI.
     */
    private fun Realm.findDealsInBounds(
        locationFrom: LocationEntity,
        locationTo: LocationEntity
    ): List<DealDB> =
        where(DealDB::class.java)
            .lessThanOrEqualTo("poi.latitude", locationFrom.latitude)
            .greaterThanOrEqualTo("poi.latitude", locationTo.latitude)
            .lessThanOrEqualTo("poi.longitude", locationTo.longitude)
            .greaterThanOrEqualTo("poi.longitude", locationFrom.longitude)
            .findAll()

    /**
     * Unlike tours and deals, POIs flagged hiddenInListing are left out here.
     */
    private fun Realm.findPoisInBounds(
        locationFrom: LocationEntity,
        locationTo: LocationEntity
    ): List<PoiDB> =
        where(PoiDB::class.java)
            .between("latitude", locationTo.latitude, locationFrom.latitude)
            .between("longitude", locationFrom.longitude, locationTo.longitude)
            .equalTo("hiddenInListing", false)
            .findAll()

    /**
     * With no ids the query is skipped and an empty unmanaged list is returned.
     */
    private fun Realm.findThemesByIds(ids: Array<Long>): List<ThemeDB> = if (ids.isNotEmpty()) {
        where(ThemeDB::class.java)
            .`in`("id", ids)
            .findAll()
    } else {
        RealmList()
    }

    private fun Realm.findToursInBounds(
        locationFrom: LocationEntity,
        locationTo: LocationEntity
    ): List<TourDB> =
        where(TourDB::class.java)
            .between("latitude", locationTo.latitude, locationFrom.latitude)
            .between("longitude", locationFrom.longitude, locationTo.longitude)
            .findAll()

    /**
     * Wipes every scored table, so each run starts from an empty score set rather than merging
     * with old rows.
     */
    private fun Realm.clearScores() {
        delete(ScoredTourDB::class.java)
        delete(ScoredPoiDB::class.java)
        delete(ScoredDealDB::class.java)
        delete(ScoredThemeDB::class.java)
    }

    private fun ScoringContext.updateScoredObjects(): Completable =
        Completable.fromAction {
            val bounds =
                location.boundingBox(60.0)
            // use closes the Realm instance after the transaction, whether it succeeds or throws.
            dbService.realm.use { realm ->
                realm.executeTransaction {
                    realm.clearScores()
                    val tours = realm.findToursInBounds(bounds.topLeft, bounds.bottomRight)
                    val pois = realm.findPoisInBounds(bounds.topLeft, bounds.bottomRight)
                    val deals = realm.findDealsInBounds(bounds.topLeft, bounds.bottomRight)
                    val themeIds = collectThemeIds(tours, pois)
                    val themes = realm.findThemesByIds(themeIds)
                    // POI and tour results are kept because scoreThemes needs them; the deal
                    // results are not needed afterwards.
                    val scoredPois = realm.copyToRealm(realm.scorePois(pois, this))
                    realm.copyToRealm(realm.scoreDeals(deals, this))
                    val scoredTours = realm.copyToRealm(realm.scoreTours(tours, this))
                    realm.copyToRealm(realm.scoreThemes(themes, scoredPois, scoredTours))
                }
            }
        }

    /**
     * createObject needs an open write transaction, so these scoring helpers only work when called
     * inside updateScoredObjects.
     */
    private fun Realm.scoreDeals(
        deals: List<DealDB>,
        criteria: ScoringContext
    ): List<ScoredDealDB> =
        deals.map { dealDB ->
            val scoredDeal = createObject(ScoredDealDB::class.java)
            scoredDeal.deal = dealDB
            scoredDeal.score = scoreDeal(dealDB, criteria)
            scoredDeal
        }

    private fun Realm.scorePois(
        pois: List<PoiDB>,
        criteria: ScoringContext
    ): List<ScoredPoiDB> =
        pois.map { poiDB ->
            val scoredPoi = createObject(ScoredPoiDB::class.java)
            scoredPoi.poi = poiDB
            scoredPoi.score = scorePoi(poiDB, criteria)
            scoredPoi
        }

    private fun Realm.scoreThemes(
        themes: List<ThemeDB>,
        pois: List<ScoredPoiDB>,
        tours: List<ScoredTourDB>
    ): List<ScoredThemeDB> =
        themes.map { theme ->
            val scoredTheme = createObject(ScoredThemeDB::class.java)
            scoredTheme.theme = theme
            scoredTheme.scoredPois = theme.scoredPoisForTheme(pois)
            scoredTheme.scoredTours = theme.scoredToursForTheme(tours)
            scoredTheme.score = averageScore(scoredTheme.scoredPois!!, scoredTheme.scoredTours!!)
            scoredTheme
        }

    private fun Realm.scoreTours(
        tours: List<TourDB>,
        criteria: ScoringContext
    ): List<ScoredTourDB> =
        tours.map { tourDB ->
            val scoredTour = createObject(ScoredTourDB::class.java)
            scoredTour.tour = tourDB
            scoredTour.score = scoreTour(tourDB, criteria)
            scoredTour
        }

    private fun scoreDeal(dealDB: DealDB, criteria: ScoringContext): Int =
        dealDB.poi.run {
            computeScore(
                criteria,
                this?.latitude,
                this?.longitude,
                this?.partner?.id,
                this?.profiles,
                this?.desires,
                this?.duration,
                this?.highlighted,
                null
            )
        }

    /**
     * Only POIs pass isEvent, so only they can receive the date score. duration2 is left at 0.
     */
    private fun scorePoi(poiDB: PoiDB, criteria: ScoringContext): Int =
        poiDB.run {
            computeScore(
                criteria,
                latitude,
                longitude,
                partner?.id,
                profiles,
                desires,
                duration,
                highlighted,
                poiMapper.map(this),
                isWeatherSensitive,
                isEvent = isEvent
            )
        }

    /**
     * Tours pass their length as duration2, which reaches transportScores alongside the two
     * locations.
     */
    private fun scoreTour(tourDB: TourDB, criteria: ScoringContext): Int =
        tourDB.run {
            computeScore(
                criteria,
                latitude,
                longitude,
                partner?.id,
                profiles,
                desires,
                duration,
                highlighted,
                tourMapper.map(this),
                isWeatherSensitive,
                length
            )
        }

    /**
     * Sums the calculator's partial scores as a float and scales the total. For example, bus 0.2 +
     * walk 0.3 + profile 0.5 + desire 0.25 and zero for the rest gives 1.25, stored as 1250.
     */
    private fun computeScore(
        criteria: ScoringContext,
        poiLatitude: Double?,
        poiLongitude: Double?,
        partnerId: Long?,
        profiles: List<CriteriaProfileDB>?,
        desires: List<CriteriaDesireDB>?,
        duration: Int?,
        highlighted: Boolean?,
        timetableOpenable: Openable?,
        weatherSensitive: Boolean = true,
        duration2: Int? = 0,
        isEvent: Boolean = false
    ): Int {
        val userCriteria = criteria.criteria
        val location = criteria.location
        val dateTime = criteria.time

        val isPartner = partnerId != null && dateTime == partnerId

        val location2 =
            LocationEntity.fromCoordinates(poiLatitude, poiLongitude)

        val (bus, walk) = scoringCalculator.transportScores(userCriteria.transport, location, location2, duration2)

        var base0 = 0f + bus + walk

        // Null criteria lists count as empty, and entries with null ids are dropped before
        // matching.
        base0 += scoringCalculator.profileScore(userCriteria.profile, (profiles ?: emptyList()).mapNotNull { it -> it.id })

        base0 += scoringCalculator.desireScore(userCriteria.desires, (desires ?: emptyList()).mapNotNull { it -> it.id })

        base0 += scoringCalculator.durationScore(userCriteria.criteriaDuration, duration)

        base0 += scoringCalculator.flagScore(highlighted, isPartner)

        base0 += scoringCalculator.exclusiveScore(userCriteria.weather, weatherSensitive)

        base0 += scoringCalculator.whenScore(userCriteria.criteriaWhen, timetableOpenable)

        // The event score compares the current time with the start of today's opening; it receives
        // null when there is no Openable or no opening on that date.
        if (isEvent) {
            val now = Date()
            base0 += scoringCalculator.dateScore(now, timetableOpenable?.getOpeningForDate(now)?.start)
        }
        // Scores are stored as integers scaled by 1000
        return (base0 * 1000).toInt()
    }

    /**
     * Plain mean of the member scores with integer division. For example, POIs 1200 and 800 plus a
     * tour at 1001 give 3001 / 3 = 1000.
     */
    private fun averageScore(
        scoredPois: List<ScoredPoiDB>,
        scoredTrips: List<ScoredTourDB>
    ): Int {
        // A theme with no scored POIs or tours gets 0 instead of dividing by zero.
        if (scoredPois.size + scoredTrips.size == 0) {
            return 0
        }
        return (scoredPois.sumBy { it.score!! } + scoredTrips.sumBy { it.score!! }) / (scoredPois.size + scoredTrips.size)
    }

    private fun ThemeDB.scoredPoisForTheme(scoredPoi: List<ScoredPoiDB>?): RealmList<ScoredPoiDB> {
        val scoredPoisForTheme = RealmList<ScoredPoiDB>()
        scoredPoi?.forEach {
            with(it) {
                // A POI counts for this theme when it has a score, is not hidden and lists a theme
                // with the same id.
                if (poi != null && score != null && !poi!!.hiddenInListing && poi!!.themes.isNotEmpty() && poi!!.themes.any { it.id == this@scoredPoisForTheme.id })
                    scoredPoisForTheme.add(this)
            }
        }
        return scoredPoisForTheme
    }

    /**
     * Same matching as for POIs but without a hiddenInListing check.
     */
    private fun ThemeDB.scoredToursForTheme(scoredTours: List<ScoredTourDB>?): RealmList<ScoredTourDB> {
        val scoredToursForTheme = RealmList<ScoredTourDB>()
        scoredTours?.forEach {
            with(it) {
                if (tour != null && score != null && tour!!.themes.isNotEmpty() && tour!!.themes.any { it.id == this@scoredToursForTheme.id })
                    scoredToursForTheme.add(this)
            }
        }
        return scoredToursForTheme
    }

    // Counts the scored objects table by table until the requested amount is reached
    override fun isScheduled(minutes: Int): Single<Boolean> =
        Single.fromCallable {
            val classes =
                listOf(ScoredPoiDB::class.java, ScoredTourDB::class.java, ScoredThemeDB::class.java, ScoredDealDB::class.java)
            // minutes is used as the target row count, summed across the scored tables in order.
            dbService.realm.use {
                var count = 0
                var classI = 0
                // Stops as soon as the target is reached. With minutes 10, six POI rows and five
                // tour rows give 11 after the second table, and the result is true. A target of 0
                // or less skips the loop and returns true.
                while (count < minutes && classI < classes.size)
                    count += it.where(classes[classI++]).count().toInt()
                count >= minutes
            }
        }

    override fun scheduleTask(task: ScoringContext): Completable =
        task.updateScoredObjects()
            .doOnSubscribe { Log.v(TAG, "Scores computation starting") }
            .doOnComplete { Log.v(TAG, "Scores computation completed") }
            .andThen(Completable.fromAction { dbService.clear() })
}
