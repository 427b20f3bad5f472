/*
 * Manages offline map regions for tours through the Mapbox OfflineManager, wrapping its callback
 * APIs as RxJava streams. Each region stores JSON metadata holding a tour id, and that id is how a
 * tour's region is found. A download loads the tour, turns its coordinates into a line geometry,
 * then creates and activates a region. The region's observer pushes progress into a shared
 * subject, and a subscription opened at construction writes each update to the visit repository on
 * the io scheduler.
 */
package app.tour.download

import android.content.Context
import android.util.Log
import app.core.resource.Optional
import app.data.model.SyncStatus
import app.data.repository2.ExperienceRepository
import app.data.repository2.VisitRepository
import app.download.service.MapDownloadService
import app.client.core.tour.R
import app.main.core.data.error.ClientException
import app.core.resource.NullableMaybe
import app.core.util.asOneShot
import app.core.util.toSingleOptional
import com.google.gson.Gson
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.offline.OfflineGeometryRegionDefinition
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import fr.galmezo.apptourism.domain.model.tour.TourContent
import fr.galmezo.apptourism.domain.model.tour.TourEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class OfflineMapDownloader(
    private val context: Context,
    private val gson: Gson,
    private val tourRepository: ExperienceRepository,
    private val tourDownloadRepository: VisitRepository
) : MapDownloadService {

    /**
     * The default lazy mode synchronizes this first access, so the singleton is fetched once even
     * across threads.
     */
    private val offlineManager: OfflineManager by lazy { OfflineManager.getInstance(context) }
    /**
     * LazyThreadSafetyMode.NONE resolves the style string on first access without any locking.
     */
    private val styleUrl by lazy(LazyThreadSafetyMode.NONE) { context.getString(R.string.mapbox_style_mapbox_streets) }
    /**
     * Every region observer feeds this subject, and the init block below is its subscriber.
     */
    private val statusUpdateSubject: Subject<StatusUpdate> = BehaviorSubject.create<StatusUpdate>()

    /**
     * onErrorComplete swallows a failed write after logging it, so one failing update does not end
     * the stream for later ones. flatMapCompletable subscribes to each write as it arrives, so
     * writes for rapid updates may overlap.
     */
    init {
        // Persists the progress reported by the region observers
        statusUpdateSubject
            .observeOn(Schedulers.io())
            .flatMapCompletable { statusUpdate ->
                tourDownloadRepository.updateVisitTimes(
                    statusUpdate.tourId,
                    statusUpdate.progress,
                    statusUpdate.state,
                    statusUpdate.tileCount
                ).doOnError { throwable ->
                    Log.e(TAG, "Failed to update offline region of tour ${statusUpdate.tourId}", throwable)
                }.onErrorComplete()
            }
            .subscribeBy(onError = {
                Log.e(TAG, "An error occurred during thr status update processing", it)
            }).asOneShot()
    }

    /**
     * Completable.merge deletes all regions in parallel, and clearVisits runs only after every
     * deletion completes. With no regions, the merge completes at once and the visits are still
     * cleared. A failed deletion errors the merge and skips the clearing.
     */
    override fun deleteAll(): Completable = getOfflineRegions()
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { offlineRegions ->
            Completable.merge(offlineRegions.map(::deleteOfflineRegion))
        }
        .andThen(tourDownloadRepository.clearVisits())

    /**
     * Uses the first region tagged with this tour id, treating "no region" as an empty Optional.
     */
    override fun observeStatus(tourId: Long): Single<SyncStatus> = getOfflineRegion(tourId)
        .observeOn(Schedulers.io())
        .toSingleOptional()
        .flatMap { regionOptional: Optional<OfflineRegion> ->
            val offlineRegion = regionOptional.orNull()
            if (offlineRegion == null) {
                // STARTED is emitted once the region is created and activated and the visit row is
                // deleted, not when tiles finish downloading.
                downloadTour(tourId).andThen(Single.just(SyncStatus.STARTED))
            } else {
                getRegionStatus(offlineRegion).flatMap(RegionStatusToResultMapper)
            }
        }

    /**
     * Regions whose metadata does not parse are dropped by mapNotNull and are not resumed.
     */
    override fun downloadAll(): Completable = getOfflineRegions()
        .subscribeOn(Schedulers.io())
        .map { offlineRegions ->
            offlineRegions.mapNotNull { offlineRegion -> offlineRegion.metadata.parseMetadata()?.let { Pair(offlineRegion, it) } }
        }
        .flatMapCompletable { offlineRegionWithMetadata: List<Pair<OfflineRegion, RegionMetadata>> ->
            Completable.fromAction {
                offlineRegionWithMetadata.forEach { (offlineRegion, metadata) ->
                    offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
                    // Attaches a new observer, so progress updates start flowing into the status
                    // subject again.
                    observeRegionStatus(offlineRegion, metadata.tourId)
                }
            }
        }

    /**
     * Any parse exception yields null, so a region with unreadable metadata is treated like an
     * untagged region.
     */
    private fun ByteArray.parseMetadata(): RegionMetadata? = try {
        gson.fromJson(
            String(this, Charsets.UTF_8),
            RegionMetadata::class.java
        )
    } catch (e: Exception) {
        null
    }

    /**
     * On serialization failure this returns null, and createOfflineRegion then stores an empty
     * array instead.
     */
    private fun RegionMetadata.serializeMetadata(): ByteArray? = try {
        gson.toJson(this).toByteArray(Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    private fun createOfflineRegion(
        regionRequest: RegionRequest
    ): Single<OfflineRegion> = Single.create {
        // The callback completes the Single with the created region or fails it with a
        // ClientException.
        offlineManager.createOfflineRegion(
            regionRequest.definition,
            regionRequest.metadata.serializeMetadata() ?: ByteArray(0),
            CreateRegionCallback(it)
        )
    }

    private fun deleteOfflineRegion(
        offlineRegion: OfflineRegion
    ): Completable = io.reactivex.Completable.create {
        // Deletion success completes the Completable, and the error string becomes a
        // ClientException.
        offlineRegion.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
            override fun onDelete() {
                it.onComplete()
            }

            override fun onError(error: String) {
                it.onError(ClientException(error))
            }
        })
    }

    /**
     * Regions with null or unparseable metadata never match. If several regions carry the same
     * tour id, the first in list order wins.
     */
    private fun getOfflineRegion(
        tourId: Long
    ): Maybe<OfflineRegion> = getOfflineRegions().flatMapMaybe { offlineRegions ->
        NullableMaybe.INSTANCE.toMaybe(
            offlineRegions
                .firstOrNull { it.metadata?.parseMetadata()?.tourId == tourId }
        )
    }

    private fun getRegionStatus(
        offlineRegion: OfflineRegion
    ): Single<OfflineRegionStatus> = Single.create {
        offlineRegion.getStatus(object: OfflineRegion.OfflineRegionStatusCallback {
            override fun onError(error: String) {
                it.onError(ClientException(error))
            }

            override fun onStatus(status: OfflineRegionStatus) {
                it.onSuccess(status)
            }
        })
    }

    /**
     * A null array from the callback is turned into an empty list, so callers always receive a
     * list.
     */
    private fun getOfflineRegions(): Single<List<OfflineRegion>> = Single.create {
        offlineManager.listOfflineRegions(RegionListCallback(it))
    }

    /**
     * Classic tours contribute one point per step. In ludic tours, a trip challenge gives one
     * point, a race gives all its points, and other challenges give none. For example, two trips
     * plus a race of three points yields five points.
     */
    private fun buildRegionRequest(tour: TourEntity): RegionRequest {
        val points = when (val content = tour.content) {
            is TourContent.ClassicContent -> content.steps.map { Point.fromLngLat(it.longitude, it.latitude) }
            is TourContent.LudicContent -> content.steps.flatMap { when(it){
                is Challenge.ChallengeTrip -> listOf(Point.fromLngLat(it.region.longitude, it.region.latitude))
                is Challenge.ChallengeRace -> it.points.map { Point.fromLngLat(it.region.longitude, it.region.latitude) }
                else -> emptyList()
            } }
        }
        val lineString = LineString.fromLngLats(points)

        // The display density is passed as the pixel ratio, so tiles match the device's screen
        // scale.
        val density = context.resources.displayMetrics.density
        val definition = OfflineGeometryRegionDefinition(
            styleUrl,
            lineString,
            TOUR_MAPS_MIN_ZOOM.toDouble(),
            TOUR_MAPS_MAX_ZOOM.toDouble(),
            density
        )

        val metadata = RegionMetadata(tour.tourId)
        // The third value is the number of points, not tiles. downloadTour uses it to skip tours
        // with no coordinates.
        return RegionRequest(definition, metadata, points.size)
    }

    private fun observeRegionStatus(
        offlineRegion: OfflineRegion,
        tourId: Long
    ) {
        // Only status changes are persisted. Region errors and tile-limit overruns are logged and
        // not forwarded to the repository.
        offlineRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus?) {
                status?.let {
                    // Completed resources go into progress, required resources into state, and
                    // completed tiles into tileCount. Each Long is narrowed with toInt.
                    statusUpdateSubject.onNext(
                        StatusUpdate(
                            tourId,
                            status.completedResourceCount.toInt(),
                            status.requiredResourceCount.toInt(),
                            status.completedTileCount.toInt()
                        )
                    )
                }
            }

            override fun onError(error: OfflineRegionError) {
                Log.e(TAG, "Offline region of tour $tourId error: $error")
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                Log.e(TAG, "Offline region of tour $tourId exceeded tile count limit of $limit")
            }
        })
    }

    /**
     * firstOrError takes the first tour emitted and fails if the stream ends empty. When the tour
     * has no points, no region is created, but deleteVisit still runs after the step completes.
     */
    private fun downloadTour(tourId: Long): Completable = tourRepository
        .loadQuizzes(tourId)
        .firstOrError()
        .flatMap { tour ->
            Single.just(buildRegionRequest(tour))
        }.flatMapCompletable { regionRequest ->
            if (regionRequest.tileCount > 0) createOfflineRegion(regionRequest).flatMapCompletable { offlineRegion ->
                Completable.fromAction {
                    offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
                    observeRegionStatus(offlineRegion, tourId)
                }
            } else Completable.complete()
        }
        .subscribeOn(Schedulers.io())
        .andThen(tourDownloadRepository.deleteVisit(tourId))

    /**
     * Any region whose status is not complete, whether paused or downloading, reports
     * ALREADY_IN_PROGRESS.
     */
    private object RegionStatusToResultMapper : Function<OfflineRegionStatus, Single<SyncStatus>> {
        override fun apply(status: OfflineRegionStatus): Single<SyncStatus> = when {
            status.isComplete -> Single.just(SyncStatus.UP_TO_DATE)
            else -> Single.just(SyncStatus.ALREADY_IN_PROGRESS)
        }
    }

    /**
     * Gson serializes this single field as the region's metadata, and lookups compare it against
     * tour ids.
     */
    private class RegionMetadata(
        val tourId: Long
    )

    private class RegionRequest(
        val definition: OfflineRegionDefinition,
        val metadata: RegionMetadata,
        val tileCount: Int
    )

    /**
     * The progress, state and tileCount values are passed positionally to updateVisitTimes in the
     * init block.
     */
    class StatusUpdate(
        val tourId: Long,
        val progress: Int,
        val state: Int,
        val tileCount: Int
    )

    private class RegionListCallback(
        private val emitter: SingleEmitter<List<OfflineRegion>>
    ) : OfflineManager.ListOfflineRegionsCallback {
        override fun onError(error: String) {
            emitter.onError(ClientException(error))
        }

        /**
         * A null array becomes an empty list rather than an error.
         */
        override fun onList(offlineRegions: Array<out OfflineRegion>?) {
            emitter.onSuccess(offlineRegions?.asList() ?: emptyList())
        }

    }

    private class CreateRegionCallback(
        private val emitter: SingleEmitter<OfflineRegion>
    ) : OfflineManager.CreateOfflineRegionCallback {
        /**
         * Each callback settles the emitter exactly once, either with the new region or with a
         * ClientException.
         */
        override fun onCreate(offlineRegion: OfflineRegion) {
            emitter.onSuccess(offlineRegion)
        }

        override fun onError(error: String) {
            emitter.onError(ClientException(error))
        }

    }

    companion object {
        private const val TAG = "MapDownloadService"
        /**
         * Regions are downloaded for zoom levels 10 to 16 inclusive, along the tour's line
         * geometry.
         */
        private const val TOUR_MAPS_MIN_ZOOM = 10
        private const val TOUR_MAPS_MAX_ZOOM = 16
    }
}
