/*
 * Tracks offline download progress for tours in a Realm database and gathers the media and
 * parallax items a tour refers to. The writer methods each open a Realm, change TourDownloadDB
 * records in one transaction, then call dbService.setRefreshType(RefreshType.DOWNLOAD).
 * observeWeather hands the status observable to applyRefreshType with that same type. A tour's
 * record is created or reset by setRating or deleteVisit. updateVisit queues media ids on it, and
 * setOptionalRating removes them as they finish. A completion date is set once isDownloadComplete
 * holds after a media or map progress update.
 */
package app.data.repository

import android.util.Log
import app.cache.refresh.DataRefresher
import app.data.mapper.Mapper
import app.data.model.MediaType
import app.data.repository2.VisitRepository
import fr.galmezo.apptourism.data.cache.model.MediaDB
import fr.galmezo.apptourism.data.cache.model.ParallaxDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import fr.galmezo.apptourism.data.cache.model.tour.TourDownloadDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.domain.model.selection.Selection2 as DownloadStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import java.util.Date
import kotlin.math.max

/**
 * Reads and writes Realm data reached through dbService; the two mappers turn detached Realm
 * objects into domain entities only after the Realm has been closed.
 */
class TourDownloadRepository(
    private val dbService: DataRefresher,
    private val mediaMapper: Mapper<MediaDB, MediaEntity>,
    private val parallaxMapper: Mapper<ParallaxDB, ParallaxEntity>
) : VisitRepository {
    companion object {
        private const val DEBUG = false
        private const val TAG = "TourDownloadRepo"
    }

    /**
     * Appends into result the mascot photos, then each step's info media, puzzle photo, quiz
     * answer media and race point photos, skipping any null part; duplicates are kept here and
     * removed later by loadRewards through its URL grouping.
     */
    private fun collectLudicMedia(result: MutableList<MediaDB>, ludic: LudicContentDB) {
        ludic.mascot?.let { mascot -> result.addAll(mascot.photos) }

        for (step in ludic.steps) {
            step.stepInfo?.let { stepInfo ->
                stepInfo.media?.let { result.add(it) }
            }

            step.stepPuzzle?.let { stepPuzzle ->
                stepPuzzle.photo?.let { result.add(it) }
            }

            step.stepQuiz?.let { stepQuiz ->
                stepQuiz.answers?.mapNotNull { it.media }?.let { result.addAll(it) }
            }

            step.stepRace?.let { stepRace ->
                stepRace.points?.mapNotNull { it.photo }?.let { result.addAll(it) }
            }
        }
    }

    // True once nothing is left to enqueue or download for the tour and it is not yet flagged as complete
    private fun isDownloadComplete(db: TourDownloadDB): Boolean {
        // Requiring a null completion date keeps an already complete tour from getting its date
        // overwritten by a later update.
        return db.getCompletionDate() == null &&
                db.getMediasDownloads().isEmpty() &&
                !db.getEnqueuingMedias() &&
                db.getMapCompleteResourceCount() >= db.getMapTotalResourceCount()
    }

    /**
     * Builds one status per subscription from all TourDownloadDB rows: All when there are none,
     * Single(size) when every row has a completion date, otherwise Range(size, progress). Example:
     * incomplete rows with media 3/8 and map 2/4, and media 0/5 with map total -1, give counts 5
     * over 8+4+5+0 = 17, so progress is about 0.29.
     */
    private fun createDownloadStatusObservable(): Observable<DownloadStatus> = Observable.create(
        object : ObservableOnSubscribe<DownloadStatus> {
            override fun subscribe(subscriber: ObservableEmitter<DownloadStatus>) {
                dbService.getRealm().use { realm ->
                    val result = realm.where(TourDownloadDB::class.java).findAll()

                    val status: DownloadStatus
                    if (result.isEmpty()) {
                        status = DownloadStatus.All.instance
                    } else {
                        // Size is summed over every row, complete ones included, while the
                        // progress counts below use only the incomplete rows.
                        val completeSize = result.sumBy { it.getMediasCompleteSize() + it.getMapCompleteSize() }
                        val incomplete = result.filter { it.getCompletionDate() == null }
                        if (incomplete.isEmpty()) {
                            status = DownloadStatus.Single(completeSize)
                        } else {
                            val completeCount = incomplete.sumBy {
                                it.getMediasCompleteCount() + it.getMapCompleteResourceCount()
                            }
                            // A negative map total means the map resource count is not known yet
                            val totalCount = incomplete.sumBy {
                                it.getMediasTotalCount() + max(it.getMapTotalResourceCount(), 0)
                            }
                            // With no known totals the float division would give NaN, so progress
                            // is reported as 0 instead.
                            val progress = if (totalCount != 0) {
                                completeCount / totalCount.toFloat()
                            } else {
                                0f
                            }

                            status = DownloadStatus.Range(completeSize, progress)
                        }
                    }

                    // Emits exactly one value, and the Realm is closed by use right after it.
                    subscriber.onNext(status)
                }
            }
        }
    )

    /**
     * Wraps the status observable with the DOWNLOAD refresh type and casts the returned value back
     * to the status type.
     */
    override fun observeWeather(): Observable<DownloadStatus> {
        return dbService.applyRefreshType(
            createDownloadStatusObservable(),
            RefreshType.DOWNLOAD
        ) as Observable<DownloadStatus>
    }

    /**
     * Appends mediaId to the tour's pending download list and, when enqueueDone is true, clears
     * the enqueuing flag; the Single yields false when the tour has no download record, for
     * example before setRating or deleteVisit has created one.
     */
    override fun updateVisit(tourId: Long, mediaId: Long, enqueueDone: Boolean): Single<Boolean> =
        Single.fromCallable {
            if (DEBUG) Log.d(TAG, "Flag media download $mediaId as enqueued for tour $tourId")
            // Set inside the transaction lambda and read after the Realm is closed, since the
            // lambda cannot return the value itself.
            var enqueued = false
            dbService.getRealm().use { realm ->
                realm.executeTransaction {
                    val db = realm
                        .where(TourDownloadDB::class.java)
                        .equalTo("id", tourId)
                        .findFirst()
                    if (db != null) {
                        db.getMediasDownloads().add(mediaId)
                        if (enqueueDone) {
                            db.setEnqueuingMedias(false)
                        }
                        realm.copyToRealmOrUpdate(db)
                        enqueued = true
                    }
                }
            }

            enqueued
        }

    /**
     * Starts a media download for the tour: creates its TourDownloadDB keyed by tourId if absent,
     * marks it enqueuing, resets the complete count and clears the completion date. When the tour
     * itself is missing, nothing is written but the refresh type is still set.
     */
    override fun setRating(tourId: Long, mediaCount: Int): Completable =
        Completable.fromAction {
            dbService.getRealm().use { realm ->
                realm.executeTransaction {
                    val db = realm
                        .where(TourDB::class.java)
                        .equalTo("id", tourId)
                        .findFirst()
                    if (db != null) {
                        // Must be read before the elvis below, because after it info is never null
                        // and a new record could not be told from an old one.
                        val hadDownloadInfo = db.downloadInfo != null
                        val info = db.downloadInfo ?: it.createObject(
                            TourDownloadDB::class.java,
                            tourId
                        )
                        info.setEnqueuingMedias(true)
                        // Example: a total of 10 with 4 complete and mediaCount 6 gives 10 - 4 + 6
                        // = 12; the complete count is then zeroed on the next line.
                        info.setMediasTotalCount(info.getMediasTotalCount() - info.getMediasCompleteCount() + mediaCount)
                        info.setMediasCompleteCount(0)
                        info.setCompletionDate(null)

                        // A newly created record has to be linked to its tour and the tour saved,
                        // while an existing record is already linked and is saved on its own.
                        if (hadDownloadInfo) {
                            realm.copyToRealmOrUpdate(info)
                        } else {
                            db.downloadInfo = info
                            realm.copyToRealmOrUpdate(db)
                        }

                        if (DEBUG) Log.d(TAG, "Flag medias download as starting for tour $tourId")
                    }
                }
            }

            dbService.setRefreshType(RefreshType.DOWNLOAD)
        }

    /**
     * Marks mediaId as downloaded in every incomplete tour record that has it pending, so a media
     * shared by several tours counts once in each of them, and resourceSize, when given, is added
     * to each one's size.
     */
    override fun setOptionalRating(mediaId: Long, resourceSize: Int?): Completable =
        Completable.fromAction {
            dbService.getRealm().use { realm ->
                realm.executeTransaction {
                    val result = realm
                        .where(TourDownloadDB::class.java)
                        .isNull("completionDate")
                        .findAll()

                    val complete = result
                        .map { it to it.getMediasDownloads().indexOf(mediaId) }
                        .filter { it.second != -1 }
                        .map { (tourDownload, index) ->
                            if (DEBUG) Log.d(TAG, "Complete media download $mediaId for tour ${tourDownload.getId()} ($resourceSize)")
                            // removeAt takes out only the first matching entry, and it runs before
                            // the completion check so that the emptied pending list is seen there.
                            tourDownload.getMediasDownloads().removeAt(index)
                            tourDownload.setMediasCompleteCount(tourDownload.getMediasCompleteCount() + 1)

                            if (isDownloadComplete(tourDownload)) {
                                tourDownload.setCompletionDate(Date())
                                if (DEBUG) Log.d(TAG, "Download for tour ${tourDownload.getId()} is now complete")
                            }

                            if (resourceSize != null) {
                                tourDownload.setMediasCompleteSize(tourDownload.getMediasCompleteSize() + resourceSize)
                            }

                            tourDownload
                        }

                    // Saves only the records that held mediaId; when none did, the list is empty
                    // and nothing is written.
                    realm.copyToRealmOrUpdate(complete)
                }
            }

            dbService.setRefreshType(RefreshType.DOWNLOAD)
        }

    /**
     * Resets map progress for the tour, creating its record as setRating does: size and count go
     * to 0 and the total to -1, which the status code treats as not yet known. Media counts and
     * the completion date are left untouched.
     */
    override fun deleteVisit(tourId: Long): Completable =
        Completable.fromAction {
            dbService.getRealm().use { realm ->
                realm.executeTransaction {
                    val db = realm
                        .where(TourDB::class.java)
                        .equalTo("id", tourId)
                        .findFirst()
                    if (db != null) {
                        val hadDownloadInfo = db.downloadInfo != null
                        val info = db.downloadInfo ?: it.createObject(
                            TourDownloadDB::class.java,
                            tourId
                        )
                        info.setMapCompleteSize(0)
                        info.setMapCompleteResourceCount(0)
                        info.setMapTotalResourceCount(-1)

                        if (hadDownloadInfo) {
                            realm.copyToRealmOrUpdate(info)
                        } else {
                            db.downloadInfo = info
                            realm.copyToRealmOrUpdate(db)
                        }

                        if (DEBUG) Log.d(TAG, "Flag map download as starting for tour $tourId")
                    }
                }
            }

            dbService.setRefreshType(RefreshType.DOWNLOAD)
        }

    /**
     * Deletes every download record, so the status observable reports All afterwards.
     */
    override fun clearVisits(): Completable =
        Completable.fromAction {
            dbService.getRealm().use { realm ->
                realm.executeTransaction {
                    realm.where(TourDownloadDB::class.java)
                        .findAll()
                        .deleteAllFromRealm()
                }
            }

            dbService.setRefreshType(RefreshType.DOWNLOAD)
        }

    /**
     * Collects every media the tour refers to: its own photos, audios and videos, its ludic
     * content, each step's media, the media of its POIs and their quiz answers, deduplicated by
     * URL. The mapping runs in the later map step after the Realm is closed. A missing tour yields
     * an empty list.
     */
    override fun loadRewards(tourId: Long): Single<List<MediaEntity>> =
        Single
            .fromCallable {
                dbService.getRealm().use { realm ->
                    val db = realm
                        .where(TourDB::class.java)
                        .equalTo("id", tourId)
                        .findFirst()
                    if (db != null) {
                        val medias1 = mutableListOf<MediaDB>()
                        medias1.addAll(db.photos)
                        medias1.addAll(db.audios)
                        medias1.addAll(db.videos)

                        db.ludicContent?.let {
                            collectLudicMedia(medias1, it)
                        }

                        for (step in db.steps) {
                            medias1.addAll(step.getPhotos())
                            medias1.addAll(step.getAudios())
                            medias1.addAll(step.getVideos())
                        }

                        // A POI listed under several steps is kept once, as its first occurrence
                        // by id.
                        val pois1 = db.steps
                            .flatMap { it.getPois() }
                            .groupBy { it.id }
                            .map { it.value.first() }

                        for (poi in pois1) {
                            medias1.addAll(poi.photos)
                            medias1.addAll(poi.audios)
                            medias1.addAll(poi.videos)
                        }

                        val quizzes1 = pois1.mapNotNull { it.quiz }
                        val questions1 = quizzes1.flatMap { it.questions }
                        val answers1 = questions1.flatMap { it.answers }
                        val answerMedias1 = answers1.mapNotNull { it.media }
                        medias1.addAll(answerMedias1)

                        // Grouping by URL keeps the first media seen for each URL, in first-seen
                        // order, so one file is downloaded once even when several records point at
                        // it.
                        val medias2 = medias1
                            .groupBy { it.url }
                            .map { it.value.first() }

                        // The indoor map is not stored as a media, so it is added as a detached image
                        val indoorUrl = db.indoorUrl
                        val indoorMedia = if (indoorUrl != null) {
                            val media = MediaDB()
                            media.url = indoorUrl
                            media.type = MediaType.IMAGE.code
                            media
                        } else {
                            null
                        }
                        val indoorMedias = listOfNotNull(indoorMedia)

                        // copyFromRealm detaches the managed objects so they stay readable after
                        // use closes the Realm; the indoor media was never managed, so it is
                        // appended after the copy.
                        realm.copyFromRealm(medias2) + indoorMedias
                    } else {
                        emptyList()
                    }
                }
            }
            .map {
                mediaMapper.mapList(it)
            }

    /**
     * Walks the tour, its steps and its POIs (deduplicated by id as in loadRewards) to collect
     * parallax items, then detaches them before mapping; the parallax items themselves are not
     * deduplicated.
     */
    override fun loadParallaxEntities(tourId: Long): Single<List<ParallaxEntity>> =
        Single
            .fromCallable {
                dbService.getRealm().use { realm ->
                    val db = realm
                        .where(TourDB::class.java)
                        .equalTo("id", tourId)
                        .findFirst()
                    if (db != null) {
                        val parallaxes1 = mutableListOf<ParallaxDB>()
                        parallaxes1.addAll(db.parallaxList)

                        for (step in db.steps) {
                            parallaxes1.addAll(step.getParallaxList())
                        }

                        val pois1 = db.steps
                            .flatMap { it.getPois() }
                            .groupBy { it.id }
                            .map { it.value.first() }

                        for (poi in pois1) {
                            parallaxes1.addAll(poi.parallaxList)
                        }

                        val result = realm.copyFromRealm(parallaxes1)
                        result
                    } else {
                        emptyList<ParallaxDB>()
                    }
                }
            }
            .map {
                parallaxMapper.mapList(it)
            }

    /**
     * Overwrites the tour's map progress with the given values rather than adding to them, then
     * sets the completion date if the tour is now complete; a tour without a download record is
     * left as it is, though the refresh type is still set.
     */
    override fun updateVisitTimes(
        tourId: Long,
        completeResourceCount: Int,
        totalResourceCount: Int,
        completeSize: Int
    ): Completable =
        Completable.fromAction {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "Update map download progress for tour $tourId ($completeResourceCount / $totalResourceCount, $completeSize)"
                )
            }

            dbService.getRealm().use { realm ->
                realm.executeTransaction {
                    val db = realm
                        .where(TourDownloadDB::class.java)
                        .equalTo("id", tourId)
                        .findFirst()
                    if (db != null) {
                        db.setMapCompleteResourceCount(completeResourceCount)
                        db.setMapTotalResourceCount(totalResourceCount)
                        db.setMapCompleteSize(completeSize)

                        if (isDownloadComplete(db)) {
                            db.setCompletionDate(Date())
                            if (DEBUG) Log.d(TAG, "Download for tour ${db.getId()} is now complete")
                        }

                        realm.copyToRealmOrUpdate(db)
                    }
                }
            }

            dbService.setRefreshType(RefreshType.DOWNLOAD)
        }
}
