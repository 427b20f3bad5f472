/*
 * Reads points of interest, their notifications and score-ranked listings from Realm. Each query
 * opens a realm from the DataRefresher in a use block and returns unmanaged copies, so results
 * outlive the closed realm. The public Observable methods build a stream that emits once and pass
 * it through applyRefreshType with the SCORED_OBJECTS type. The event listing also drops events
 * that isClosed judges closed, using findCurrentOpening and isOpeningValid to compare each POI's
 * openings with the given date.
 */
package app.cache.query

import app.cache.refresh.DataRefresher
import app.core.util.isFirstDayOfYear
import app.core.util.isLastDayOfYear
import app.main.core.data.error.OfflineException
import fr.galmezo.apptourism.data.cache.model.NotificationDB
import fr.galmezo.apptourism.data.cache.model.OpeningDB
import fr.galmezo.apptourism.data.cache.model.PoiDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.ScoredPoiDB
import io.reactivex.Maybe
import io.reactivex.Observable
import io.realm.Sort
import java.util.Date

class PoiCache(
    private val dbService: DataRefresher
) : PoiDataSource {

    /**
     * Completes empty when no POI has the id, because a null from the callable yields no value.
     */
    override fun findPoi(id: Long): Maybe<PoiDB?> {
        return Maybe.fromCallable {
            dbService.getRealm().use { realm ->
                val query = realm.where(PoiDB::class.java)

                query.equalTo("id", id)
                val res = query.findFirst() ?: return@use null

                return@use realm.copyFromRealm(res)
            }
        }
    }

    override fun observePoi(id: Long): Observable<PoiDB> {
        return dbService.applyRefreshType(streamPoi(id), RefreshType.SCORED_OBJECTS) as Observable<PoiDB>
    }

    override fun observePoisUpdatedSince(
        limit: Int,
        since: Date
    ): Observable<List<PoiDB>> {
        return dbService.applyRefreshType(observeOpenEvents(limit, since), RefreshType.SCORED_OBJECTS) as Observable<List<PoiDB>>
    }

    override fun observePoisByCategory(limit: Int): Observable<List<PoiDB>> {
        return dbService.applyRefreshType(observeNonEventPois(limit), RefreshType.SCORED_OBJECTS) as Observable<List<PoiDB>>
    }

    /**
     * An unknown id fails with OfflineException. A POI that has a notification succeeds with an
     * unmanaged copy of it, and a POI without one completes empty.
     */
    override fun findNotification(id: Long) =
        Maybe.create<NotificationDB> { emitter ->
            dbService.getRealm().use { realm ->
                val query = realm.where(PoiDB::class.java)

                query.equalTo("id", id)
                val res = query.findFirst()

                when {
                    res == null -> return@use emitter.onError(OfflineException())
                    res.notification != null -> {
                        emitter.onSuccess(
                            realm.copyFromRealm(res.notification!!)
                        )
                    }
                    else -> emitter.onComplete()
                }
            }
        }

    /**
     * Emits one unmanaged copy of the POI or fails with NoSuchElementException for an unknown id,
     * and does not complete on its own.
     */
    private fun streamPoi(id: Long): Observable<PoiDB> {
        return Observable.create<PoiDB> { emitter ->
            dbService.getRealm().use { realm ->
                val query = realm.where(PoiDB::class.java)

                query.equalTo("id", id)
                val res = query.findFirst()

                val nonnull = if (res != null) realm.copyFromRealm(res) else null

                if (nonnull != null) {
                    emitter.onNext(nonnull)
                } else {
                    emitter.onError(NoSuchElementException("No POI with id $id"))
                }
            }
        }
    }


    private fun observeOpenEvents(
        limit: Int,
        since: Date
    ): Observable<List<PoiDB>> {
        return Observable.create<List<PoiDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val query = realm.where(ScoredPoiDB::class.java)
                query.equalTo("poi.isEvent", true)
                query.equalTo("poi.hiddenInListing", false)
                query.sort("score", Sort.DESCENDING)

                val allEvents = realm.copyFromRealm(query.findAll())

                val filtered = filterOpen(allEvents, since)

                // Filtering runs before the limit, so only open events count toward it. With limit
                // 3 and five events of which two are closed, the three open ones come back in
                // score order, and a limit of zero or less keeps them all. Each scored entry must
                // have a poi; otherwise poi!! throws inside create and the emitter receives the
                // error.
                val pois = if (limit > 0) {
                    filtered.take(limit)
                } else {
                    filtered
                }.map { it.poi!! }

                emitter.onNext(pois)
            }
        }
    }

    private fun observeNonEventPois(
        limit: Int
    ): Observable<List<PoiDB>> {
        return Observable.create<List<PoiDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val query = realm.where(ScoredPoiDB::class.java)
                query.equalTo("poi.isEvent", false)
                query.equalTo("poi.hiddenInListing", false)
                query.sort("score", Sort.DESCENDING)

                val allEvents = realm.copyFromRealm(query.findAll())

                // Uses the same ranking as the event list but skips the open filter, so the limit
                // just keeps the top-scored entries.
                val pois = if (limit > 0) {
                    allEvents.take(limit)
                } else {
                    allEvents
                }

                val pois2 = pois.map { it.poi!! }

                emitter.onNext(pois2)
            }
        }
    }

    private fun filterOpen(
        events: List<ScoredPoiDB>,
        since: Date
    ): List<ScoredPoiDB> {
        return events.filter {
            !isClosed(it, since)
        }
    }

    private fun isClosed(
        event: ScoredPoiDB,
        since: Date
    ): Boolean {
        val currentOpening = findCurrentOpening(event, since)

        // A POI whose openings are null or empty counts as open. One that has openings but no
        // current one counts as closed.
        return if (currentOpening == null) {
            // No current opening != all the time open.
            // If there's a list we take it is -- permanently closed.
            event.poi?.openings?.isNotEmpty() ?: false
        } else {
            false
        }
    }

    /**
     * An all-year opening is returned at once. Otherwise openings are sorted by start, and the
     * first one whose end is after since is returned. With since on 10 March and openings 1 Jan to
     * 1 Feb and 1 to 31 Mar, the March one is returned. Openings with no end are skipped.
     */
    private fun findCurrentOpening(
        event: ScoredPoiDB,
        since: Date
    ): OpeningDB? {
        val openings = event.poi?.openings ?: emptyList()

        // Check for "all the time open" declaration
        val year = openings.firstOrNull(::isOpeningValid)

        if (year != null) return year

        val sorted = openings.sortedWith(OpeningStartComparator())

        // Else determine if in range -- that's not easy to handle with Realm queries
        return sorted.firstOrNull {
            val start = it.end ?: return@firstOrNull false

            start.after(since)
        }
    }

    /**
     * When both dates are null, the opening counts as always open. Otherwise start must pass
     * isFirstDayOfYear and end must pass isLastDayOfYear, so an opening with only one date set is
     * never all-year.
     */
    private fun isOpeningValid(opening: OpeningDB): Boolean {
        // Check for the "all the time open" declaration
        if (opening.start != null || opening.end != null) {
            if (opening.start == null || !opening.start!!.isFirstDayOfYear()) return false
            if (opening.end == null || !opening.end!!.isLastDayOfYear()) return false
        }
        return true
    }

    class OpeningStartComparator : Comparator<OpeningDB> {
        /**
         * compareValues places a null start before any date.
         */
        override fun compare(a: OpeningDB, b: OpeningDB) = compareValues(a.start, b.start)
    }
}
