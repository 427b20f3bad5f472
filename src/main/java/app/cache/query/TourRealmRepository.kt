/*
 * Reads and writes tour records in a Realm database through RxJava types. Each subscription or
 * action opens a Realm from DataRefresher and closes it with use once the work is done. Reads find
 * records by id or by the isInProgress flag and emit copies made with copyFromRealm, so the
 * results stay usable after the Realm is closed. Every method returning an Observable passes its
 * query through dbService.applyRefreshType with a RefreshType. Writes pair a Realm.Transaction
 * inner class with an Action, Callable or on-subscribe wrapper that runs it through
 * executeTransaction and then calls setRefreshType(RefreshType.TOUR). Most wrappers do this only
 * when the transaction set its changed flag.
 */
package app.cache.query

import app.cache.mapper.ludic.LudicProgressMapper
import app.cache.refresh.DataRefresher
import app.core.resource.Optional
import app.main.core.data.error.CancelledException
import app.main.core.data.error.ConflictException
import app.main.core.data.error.EmptyResponseException
import app.main.core.data.error.ForbiddenException
import app.main.core.data.error.RetryAfterException
import fr.galmezo.apptourism.data.cache.model.ItineraryDB
import fr.galmezo.apptourism.data.cache.model.NotificationDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.ScoredTourDB
import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.realm.Realm
import io.realm.Sort
import java.util.Date
import java.util.concurrent.Callable

/**
 * Implements TourDataSource on top of the Realm supplied by dbService and keeps no other state, so
 * every call opens and closes its own Realm instance.
 */
class TourRealmRepository(
    private val dbService: DataRefresher
) : TourDataSource {
    /**
     * Emits Optional.empty() rather than an error when no ItineraryDB has the given url, so
     * subscribers can tell a missing itinerary apart from a failure.
     */
    private fun queryItinerary(url: String): Observable<Optional<ItineraryDB>> {
        val flowable = Observable.create<Optional<ItineraryDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(ItineraryDB::class.java).equalTo(
                    "url",
                    url
                ).findFirst()

                if (tour != null) {
                    emitter.onNext(Optional.of(realm.copyFromRealm(tour)))
                } else {
                    emitter.onNext(Optional.empty())
                }
            }
        }
        return dbService.applyRefreshType(flowable, RefreshType.ITINERARY) as Observable<Optional<ItineraryDB>>
    }
    /**
     * Copies the scores list from the tour's ludic content. A missing tour, or a tour without
     * ludicContent, ends the stream with NoSuchElementException. No refresh type is applied here;
     * getLudicScores adds RefreshType.TOUR.
     */
    private fun queryLudicScores(tourId: Long): Observable<List<LudicScoreDB>> {

        val flowable = Observable.create<List<LudicScoreDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where<TourDB>(TourDB::class.java).equalTo("id", tourId)
                    .findFirst()
                val scoreList: List<LudicScoreDB>? = tour?.ludicContent?.let {
                    if (tour != null) {
                        realm.copyFromRealm(it.scores)
                    } else null
                }
                if (scoreList != null) {
                    emitter.onNext(scoreList)
                } else {
                    emitter.onError(NoSuchElementException("No ludicContent with tourId $tourId"))
                }
            }
        }
        return flowable
    }

    /**
     * Marks the tour as in progress and, when it has ludic content, replaces that content's
     * progress with the mapped domain progress. A missing tour throws EmptyResponseException,
     * which executeTransaction rolls back and rethrows, leaving changed false.
     */
    private inner class StartLudicTourTransaction(
        private val tourId: Long,
        private val progress: LudicTourProgress
    ) : Realm.Transaction {
        /**
         * Read by StartLudicTourAction after executeTransaction returns. It is set only after
         * every write has run.
         */
        var changed = false
        override fun execute(realm: Realm) {
            val tourDB = realm.where<TourDB>(TourDB::class.java).equalTo("id", tourId).findFirst()
                ?: throw EmptyResponseException()
            tourDB.isInProgress = true
            tourDB.ludicContent?.apply {
                val mapper = LudicProgressMapper(realm)
                // Inside apply, plain this is the ludic content, so the qualified this is needed
                // to reach the constructor argument.
                this.progress = mapper.toLudicProgress(this@StartLudicTourTransaction.progress)
            }
            realm.insertOrUpdate(tourDB)
            changed = true
        }
    }

    /**
     * Runs the transaction on a fresh Realm and signals RefreshType.TOUR only after the commit has
     * returned. An exception from the transaction propagates out of run and fails the Completable.
     */
    private inner class StartLudicTourAction(
        private val tourId: Long,
        private val progress: LudicTourProgress
    ) : Action {
        @Throws(Exception::class)
        override fun run() {
            dbService.getRealm().use { realm ->
                val transaction = StartLudicTourTransaction(tourId, progress)
                realm.executeTransaction(transaction)
                if (transaction.changed) {
                    dbService.setRefreshType(RefreshType.TOUR)
                }
            }
        }
    }

    /**
     * Sets isInProgress on the tour with the given id and throws EmptyResponseException when no
     * such tour exists.
     */
    private inner class StartTourTransaction(private val tourId: Long) : Realm.Transaction {
        var changed = false
        override fun execute(realm: Realm) {
            val tourDB = realm.where<TourDB>(TourDB::class.java).equalTo("id", tourId).findFirst()
                ?: throw EmptyResponseException()
            tourDB.isInProgress = true
            realm.insertOrUpdate(tourDB)
            changed = true
        }
    }

    /**
     * Same flow as StartLudicTourAction, but without touching ludic progress.
     */
    private inner class StartTourAction(private val tourId: Long) : Action {
        @Throws(Exception::class)
        override fun run() {
            dbService.getRealm().use { realm ->
                val transaction = StartTourTransaction(tourId)
                realm.executeTransaction(transaction)
                if (transaction.changed) {
                    dbService.setRefreshType(RefreshType.TOUR)
                }
            }
        }
    }

    /**
     * Resets a tour that is in progress: it clears the flag, marks every step unconsumed, clears
     * lastConsumedStepIndex and deletes the ludic progress. A missing tour signals
     * EmptyResponseException and a tour not in progress signals ForbiddenException; in both cases
     * nothing is written and changed stays false.
     */
    private inner class StopTourTransaction(
        private val tourId: Long,
        private val emitter: SingleEmitter<TourDB>
    ) : Realm.Transaction {
        var changed = false
        override fun execute(realm: Realm) {
            val tourDB = realm.where<TourDB>(TourDB::class.java).equalTo("id", tourId).findFirst()
            if (tourDB != null) {
                if (tourDB.isInProgress) {
                    tourDB.isInProgress = false
                    for (step in tourDB.steps) {
                        step.setConsumed(false)
                    }
                    tourDB.lastConsumedStepIndex = null
                    tourDB.ludicContent?.apply {
                        // deleteOnCascade is called while the link still points at the old
                        // progress; once the link is nulled, that progress can no longer be
                        // reached from here.
                        this.progress?.deleteOnCascade()
                        this.progress = null
                    }
                    realm.insertOrUpdate(tourDB)
                    changed = true
                    // The copy is emitted from inside the transaction, which means before the
                    // commit and before setRefreshType runs.
                    emitter.onSuccess(realm.copyFromRealm(tourDB))
                } else {
                    emitter.onError(ForbiddenException())
                }
            } else {
                emitter.onError(EmptyResponseException())
            }
        }
    }

    /**
     * Single source used by getTour2. It runs StopTourTransaction, which settles the emitter
     * itself, and signals RefreshType.TOUR only when the tour was actually reset.
     */
    private inner class StopTourSingle(private val tourId: Long) : SingleOnSubscribe<TourDB> {
        @Throws(Exception::class)
        override fun subscribe(emitter: SingleEmitter<TourDB>) {
            dbService.getRealm().use { realm ->
                val transaction = StopTourTransaction(tourId, emitter)
                realm.executeTransaction(transaction)
                if (transaction.changed) {
                    dbService.setRefreshType(RefreshType.TOUR)
                }
            }
        }
    }

    /**
     * Looks up the step progress at index in the ludic progress of the first in-progress tour.
     * Maybe.fromCallable treats a null result as empty, so the Observable completes without
     * emitting in several cases: no in-progress tour, no ludic content or progress, or an index
     * outside the steps (for example index 5 with 5 steps).
     */
    private fun queryLudicStepProgress(index: Int): Observable<LudicStepProgressDB> {
        val flowable = Maybe.fromCallable<LudicStepProgressDB> {
            dbService.getRealm().use { realm ->
                val tour = realm.where<TourDB>(TourDB::class.java).equalTo("isInProgress", true)
                    .findFirst()
                val stepProgress: LudicStepProgressDB? =
                    tour?.ludicContent?.progress?.steps?.getOrNull(index)?.let {
                        if (tour != null) realm.copyFromRealm(
                            it
                        ) else null
                    }
                stepProgress
            }
        }
            .toObservable()
        return flowable
    }

    /**
     * Replaces the tour's ludic progress with the mapped progress and settles the emitter from
     * inside the transaction. A tour without ludicContent still completes but leaves changed
     * false, so no refresh type is set. A missing tour signals EmptyResponseException without
     * writing anything.
     */
    private inner class SetLudicProgressTransaction(
        private val tourId: Long,
        private val progress: LudicTourProgress,
        private val subscriber: CompletableEmitter
    ) : Realm.Transaction {
        var changed = false
        override fun execute(realm: Realm) {
            val tour = realm.where<TourDB>(TourDB::class.java).equalTo("id", tourId).findFirst()
            if (tour != null) {
                tour.ludicContent?.apply {
                    changed = true
                    // Removes the previously stored progress before the new one takes over the
                    // link, as StopTourTransaction does.
                    progress?.deleteOnCascade()
                    this.progress = LudicProgressMapper(realm).toLudicProgress(this@SetLudicProgressTransaction.progress)
                }
                realm.insertOrUpdate(tour)
                subscriber.onComplete()
            } else {
                subscriber.onError(EmptyResponseException())
            }
        }
    }

    /**
     * Opens a Realm, runs SetLudicProgressTransaction, which completes or fails the emitter, then
     * signals RefreshType.TOUR if progress was replaced.
     */
    private inner class SetLudicProgressAction(
        private val tourId: Long,
        private val progress: LudicTourProgress
    ) : CompletableOnSubscribe {
        @Throws(Exception::class)
        override fun subscribe(subscriber: CompletableEmitter) {
            dbService.getRealm().use { realm ->
                val transaction = SetLudicProgressTransaction(tourId, progress, subscriber)
                realm.executeTransaction(transaction)
                if (transaction.changed) {
                    dbService.setRefreshType(RefreshType.TOUR)
                }
            }
        }
    }

    /**
     * Reads ScoredTourDB entries whose tour is not hidden in listings, highest score first, and
     * emits their tours. A limit above zero keeps only the first limit entries; zero or less keeps
     * them all. The cut happens before entries without a tour are dropped, so with limit 3 and one
     * of the top three lacking a tour, only two tours are emitted.
     */
    private fun queryScoredTours(limit: Int): Observable<List<TourDB>> {
        val flowable = Observable.create<List<TourDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val queryScoredTours = realm.where(ScoredTourDB::class.java).equalTo(
                    "tour.hiddenInListing",
                    false
                )
                    .sort("score", Sort.DESCENDING)
                // The whole result set is copied before take is applied, so every matching record
                // is detached even when limit is small.
                val scoredTours: Sequence<ScoredTourDB> =
                    realm.copyFromRealm(queryScoredTours.findAll()).asSequence()
                val selection: Sequence<ScoredTourDB> =
                    if (limit > 0) scoredTours.take(limit) else scoredTours
                emitter.onNext(selection.filter { it.tour != null }.map { it.tour!! }.toList())
            }
        }
        return flowable
    }

    /**
     * The argument is matched against StepDB.id. The method emits a detached copy of that step or
     * fails with NoSuchElementException.
     */
    private fun queryStep(tourId: Long): Observable<StepDB> {
        val flowable = Observable.create<StepDB> { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(StepDB::class.java).equalTo("id", tourId).findFirst()
                val step = tour?.let { realm.copyFromRealm(it) }
                if (step != null) {
                    emitter.onNext(step)
                } else {
                    emitter.onError(NoSuchElementException("No step with id $tourId"))
                }
            }
        }
        return flowable
    }

    /**
     * Emits a detached copy of the tour or fails with NoSuchElementException when no TourDB has
     * that id.
     */
    private fun queryTour(tourId: Long): Observable<TourDB> {
        val flowable = Observable.create<TourDB> { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(TourDB::class.java).equalTo("id", tourId).findFirst()
                val copy = tour?.let { realm.copyFromRealm(it) }
                if (copy != null) {
                    emitter.onNext(copy)
                } else {
                    emitter.onError(NoSuchElementException("No tour with id $tourId"))
                }
            }
        }
        return flowable
    }

    /**
     * Marks steps of an already fetched managed tour as consumed. The tour must belong to the
     * Realm running the transaction, which ConsumeStepsCallable ensures by querying it on that
     * same instance.
     */
    private inner class ConsumeStepsTransaction(
        private val tour: TourDB,
        private val callable: ConsumeStepsCallable
    ) : Realm.Transaction {
        override fun execute(realm: Realm) {
            // indexConsume is -1 when no step has callable.stepId.
            val indexConsume = tour.steps.indexOfFirst {
                it.getId()?.let { id -> id == callable.stepId }
                    ?: false
            }
            val index = tour.lastConsumedStepIndex
            // The step right after the last consumed one consumes every step up to it;
            // any other step is consumed on its own.
            if (index != null && indexConsume == (index + 1)) {
                // Example: lastConsumedStepIndex is 2 and the step at index 3 is consumed, so
                // steps 0 to 3 are marked and lastConsumedStepIndex becomes 3.
                for ((index, step) in tour.steps.withIndex()) {
                    if (index <= indexConsume) {
                        step.setConsumed(true)
                    }
                }
                tour.lastConsumedStepIndex = indexConsume
                realm.insertOrUpdate(tour)
            } else {
                // Example: lastConsumedStepIndex is null and the step at index 4 is consumed. Only
                // step 4 is marked, yet lastConsumedStepIndex becomes 4, so consuming index 5 next
                // marks steps 0 to 5. An unknown stepId marks nothing and stores -1.
                tour.steps.find { it.getId() == callable.stepId }
                    ?.let {
                        it.setConsumed(true)
                    }
                tour.lastConsumedStepIndex = indexConsume
                realm.insertOrUpdate(tour)
            }
        }
    }

    /**
     * Fetches the tour, runs ConsumeStepsTransaction on it and returns a detached copy taken after
     * the commit. A missing tour throws EmptyResponseException before any transaction starts.
     * stepId is public because the transaction reads it.
     */
    private inner class ConsumeStepsCallable(
        private val tourId: Long,
        val stepId: Long
    ) : Callable<TourDB> {
        @Throws(Exception::class)
        override fun call(): TourDB {
            dbService.getRealm().use { realm ->
                val tour = realm.where<TourDB>(TourDB::class.java).equalTo(
                    "id", tourId
                ).findFirst() ?: throw EmptyResponseException()
                val transaction = ConsumeStepsTransaction(tour, this)
                realm.executeTransaction(transaction)
                // Unlike the other write paths there is no changed flag here: RefreshType.TOUR is
                // set after every committed consumption, even when no step matched.
                dbService.setRefreshType(RefreshType.TOUR)
                return realm.copyFromRealm(tour)
            }
        }
    }

    override fun observeStep(
        tourId: Long
    ): Observable<StepDB> {
        return dbService.applyRefreshType(queryStep(tourId), RefreshType.TOUR) as Observable<StepDB>
    }

    /**
     * The type argument is passed to queryScoredTours as its limit. A value of zero or below
     * returns every listed tour, and a positive value caps the count.
     */
    override fun observeToursByType(type: Int): Observable<List<TourDB>> {
        return dbService.applyRefreshType(queryScoredTours(type), RefreshType.SCORED_OBJECTS) as Observable<List<TourDB>>
    }

    override fun observeTour(
        tourId: Long
    ): Observable<TourDB> {
        return dbService.applyRefreshType(queryTour(tourId), RefreshType.TOUR) as Observable<TourDB>
    }

    override fun observeCurrentTour(): Observable<Optional<TourDB>> {
        return dbService.applyRefreshType(queryInProgressTour(), RefreshType.TOUR) as Observable<Optional<TourDB>>
    }

    /**
     * Emits Optional.empty() when no tour is in progress, instead of failing.
     */
    private fun queryInProgressTour(): Observable<Optional<TourDB>> {
        val flowable = Observable.create<Optional<TourDB>> { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(TourDB::class.java).equalTo("isInProgress", true).findFirst()
                if (tour != null) {
                    emitter.onNext(Optional.of(realm.copyFromRealm(tour)))
                } else {
                    emitter.onNext(Optional.empty())
                }
            }
        }
        return flowable
    }

    /**
     * A null result from the callable makes the Maybe complete empty when no tour is in progress.
     */
    override fun getCurrentTour(): Maybe<TourDB> {
        return Maybe.fromCallable {
            dbService.getRealm().use { realm ->
                val tour = realm.where(TourDB::class.java).equalTo("isInProgress", true).findFirst()
                if (tour != null) realm.copyFromRealm(tour) else null
            }
        }
    }

    /**
     * Builds a Date from the ludic content's scoresLastUpdate, converted to Long and taken as
     * milliseconds since the epoch. A missing tour, ludic content or timestamp gives an empty
     * Maybe.
     */
    override fun getTourDate(tourId: Long): Maybe<Date> {
        return Maybe.fromCallable {
            dbService.getRealm().use { realm ->
                val tour = realm.where(TourDB::class.java).equalTo("id", tourId).findFirst()
                val scoreLastUpdate = tour?.ludicContent?.scoresLastUpdate
                if (scoreLastUpdate != null) {
                    Date(scoreLastUpdate.toLong())
                } else null
            }
        }
    }

    // queryItinerary already applies the refresh type; it is applied once more here.
    override fun getItinerary(url: String): Observable<Optional<ItineraryDB>> {
        return dbService.applyRefreshType(queryItinerary(url), RefreshType.ITINERARY) as Observable<Optional<ItineraryDB>>
    }

    /**
     * The refresh type is applied only here, since queryLudicScores does not apply one.
     */
    override fun getLudicScores(tourId: Long): Observable<List<LudicScoreDB>> {
        return dbService.applyRefreshType(queryLudicScores(tourId), RefreshType.TOUR) as Observable<List<LudicScoreDB>>
    }

    /**
     * Runs StopTourSingle. The Single succeeds with the reset tour, fails with
     * EmptyResponseException when the tour is missing, and fails with ForbiddenException when it
     * is not in progress.
     */
    override fun getTour2(tourId: Long): Single<TourDB> {
        return Single.create(
            StopTourSingle(
                tourId
            )
        )
    }

    /**
     * Null from the callable makes the Maybe complete empty when the id is unknown.
     */
    override fun findTour(tourId: Long): Maybe<TourDB> {
        return Maybe.fromCallable {
            dbService.getRealm().use { realm ->
                val tour = realm.where<TourDB>(TourDB::class.java).equalTo("id", tourId).findFirst()
                return@fromCallable if (tour != null) {
                    realm.copyFromRealm(tour)
                } else null
            }
        }
    }

    /**
     * The argument is matched against StepDB.id. A missing step errors with CancelledException,
     * and a step without a notification completes empty; otherwise the notification is copied and
     * emitted.
     */
    override fun getNotification(tourId: Long): Maybe<NotificationDB> {
        return Maybe.create { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(StepDB::class.java).equalTo("id", tourId).findFirst()
                val notification = tour?.getNotification()
                if (tour == null) {
                    emitter.onError(CancelledException())
                } else if (notification != null) {
                    emitter.onSuccess(realm.copyFromRealm(notification))
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Has the same three outcomes as getNotification, but looks up TourDB and errors with
     * EmptyResponseException when the tour is missing.
     */
    override fun findNotificationById(tourId: Long): Maybe<NotificationDB> {
        return Maybe.create { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(TourDB::class.java).equalTo("id", tourId).findFirst()
                val notification = tour?.notification
                when {
                    tour == null -> {
                        emitter.onError(EmptyResponseException())
                    }
                    notification != null -> {
                        emitter.onSuccess(realm.copyFromRealm(notification))
                    }
                    else -> {
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    /**
     * Consumes stepId within the tour through ConsumeStepsCallable and succeeds with the updated
     * copy. Single.fromCallable turns a thrown EmptyResponseException into onError.
     */
    override fun getTourAtStep(tourId: Long, stepId: Long): Single<TourDB> {
        return Single.fromCallable(
            ConsumeStepsCallable(
                tourId, stepId
            ),
        )
    }

    /**
     * Writes nothing; it only compares the in-progress tour with tourId. It completes when no tour
     * is in progress, fails with ConflictException when tourId is that tour, and otherwise fails
     * with RetryAfterException carrying the other tour's id.
     */
    override fun deleteNotification(tourId: Long): Completable {
        return Completable.create { emitter ->
            dbService.getRealm().use { realm ->
                val tour = realm.where(TourDB::class.java).equalTo("isInProgress", true).findFirst()

                if (tour == null) {
                    emitter.onComplete()
                } else if (tour.id == tourId) {
                    emitter.onError(ConflictException())
                } else {
                    emitter.onError(RetryAfterException(tour.id!!))
                }
            }
        }
    }

    /**
     * Succeeds with the in-progress tour's id, or with Optional.empty() when no tour is in
     * progress.
     */
    override fun getCurrentTourId(): Single<Optional<Long>> {
        return Single.create {
            dbService.getRealm().use { realm ->
                val tourDB =
                    realm.where<TourDB>(TourDB::class.java).equalTo("isInProgress", true).findFirst()
                if (tourDB != null) it.onSuccess(Optional.of(tourDB.id!!))
                else it.onSuccess(Optional.empty())
            }
        }
    }

    /**
     * Runs StartLudicTourAction, which marks the tour in progress and stores the mapped progress
     * in one transaction.
     */
    override fun saveTourProgress(
        tourId: Long,
        progress: LudicTourProgress
    ): Completable {
        return Completable.fromAction(StartLudicTourAction(tourId, progress))
    }

    /**
     * Runs StartTourAction, which sets isInProgress to true on the tour and signals
     * RefreshType.TOUR. A missing tour fails the Completable with EmptyResponseException.
     */
    override fun deleteTour(tourId: Long): Completable {
        return Completable.fromAction(StartTourAction(tourId))
    }

    /**
     * index selects a step of the in-progress tour's ludic progress; it is not a tour id.
     */
    override fun observeStepProgress(index: Int): Observable<LudicStepProgressDB> {
        return dbService.applyRefreshType(queryLudicStepProgress(index), RefreshType.TOUR) as Observable<LudicStepProgressDB>
    }

    /**
     * Unlike saveTourProgress, this does not touch isInProgress, and it reports a missing tour
     * through the emitter rather than by throwing.
     */
    override fun saveLudicProgress(
        tourId: Long,
        progress: LudicTourProgress
    ): Completable {
        return Completable.create(
            SetLudicProgressAction(tourId, progress)
        )
    }
}
