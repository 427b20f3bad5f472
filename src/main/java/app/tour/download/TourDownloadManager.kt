/*
 * Plans and clears media downloads for tours. observeStatus loads a tour's rewards and parallax
 * layers and turns every image, audio or layer URL without a local copy into a MediaRequest. It
 * stores the request count with setRating and passes the batch to the controller. inProgressIds
 * stops overlapping checks for the same tour. downloadAll clears stored visits, removes unfinished
 * system downloads and then deletes the files in the media folder, in that order. deleteById reads
 * a download's local file size and stores it with setOptionalRating.
 */
package app.tour.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.media.files.MediaFiles
import app.download.TourDownloadController
import app.data.model.MediaType
import app.data.model.SyncStatus
import app.data.repository2.VisitRepository
import app.download.service.MediaDownloadService
import app.core.util.toSingleOptional
import fr.galmezo.apptourism.data.download.model.MediaRequest
import fr.galmezo.apptourism.data.download.model.TourDownloadRequest
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import java.io.File
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

class TourDownloadManager(
    private val context: Context,
    private val navigationDelegate: TourDownloadController,
    private val tourDownloadRepository: VisitRepository
) : MediaDownloadService {

    /**
     * The system DownloadManager is fetched only on first use and then reused.
     */
    private val downloadManagerLazy: Lazy<DownloadManager> = lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Backed by a ConcurrentHashMap so that Rx callbacks on different threads can add and remove
     * tour ids without extra locking.
     */
    private var inProgressIds: MutableSet<Long> =
        Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())

    private fun lazyDownloadManager() = downloadManagerLazy.value

    /**
     * Only IMAGE and AUDIO media are considered. Null is returned when the destination path cannot
     * be resolved or the file already exists, so media already on disk are skipped.
     */
    private fun createMediaRequest(media: MediaEntity): MediaRequest? =
        if (media.type == MediaType.IMAGE || media.type == MediaType.AUDIO) {

            val destFile = MediaFiles.getLocalFile(context, media.url)

            if (destFile == null || destFile.exists())
                null else
                MediaRequest(
                    sourceUri = Uri.parse(media.url),
                    destinationUri = Uri.fromFile(destFile),
                    title = media.title
                )

        } else
            null

    /**
     * Uses the same skip rule as createMediaRequest, but with no type filter and no title.
     */
    private fun createUrlRequest(url: String): MediaRequest? {

        val destFile = MediaFiles.getLocalFile(context, url)

        return if (destFile != null && !destFile.exists())
            MediaRequest(
                sourceUri = Uri.parse(url),
                destinationUri = Uri.fromFile(destFile),
                title = null
            )

        else
            null
    }

    private fun createMediaRequests(medias: List<MediaEntity>): List<MediaRequest> {

        val requests = mutableListOf<MediaRequest>()

        medias.forEach { media ->

            createMediaRequest(media)
                ?.let { requests.add(it) }
        }

        return requests
    }

    /**
     * Each entity yields zero to three requests, one per layer missing locally. For example, if
     * only the background file already exists, two requests are added.
     */
    private fun createParallaxRequests(parallaxEntities: List<ParallaxEntity>): List<MediaRequest> {

        val requests = mutableListOf<MediaRequest>()

        parallaxEntities.forEach { parallaxEntity ->

            createUrlRequest(parallaxEntity.backgroundUrl)
                ?.let { requests.add(it) }

            createUrlRequest(parallaxEntity.middlegroundUrl)
                ?.let { requests.add(it) }

            createUrlRequest(parallaxEntity.foregroundUrl)
                ?.let { requests.add(it) }
        }

        return requests
    }

    private fun removeFailedDownloads(): Completable =
        Completable.fromAction {

            // List unfinished downloads (failed, paused, running or pending)
            val query = DownloadManager.Query()
                .setFilterByStatus(
                    DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PAUSED or
                        DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PENDING
                )

            val cursor = lazyDownloadManager().query(query)

            val downloadIds = mutableListOf<Long>()
            val idColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID)

            if (cursor.moveToFirst()) {
                do {
                    downloadIds.add(cursor.getLong(idColumnIndex))
                } while (cursor.moveToNext())
            }

            cursor.close()

            // Remove unfinished downloads
            if (downloadIds.isNotEmpty())
                // Called only when at least one id was found; all matching downloads are removed
                // in a single call.
                lazyDownloadManager().remove(*downloadIds.toLongArray())
        }

    private fun deleteDownloadedMedias(): Completable =
        Completable.fromAction {

            // List local files
            MediaFiles.getMediaDirectory(context)
                ?.let { mediaDirectory ->

                    if (mediaDirectory.exists()) {

                        // Each entry directly inside the media folder is deleted. The boolean from
                        // delete is ignored, so a file that cannot be removed does not stop the
                        // loop.
                        val files: Array<String> = mediaDirectory.list()

                        for (file in files) {

                            val tempFile = File(mediaDirectory.path, file)

                            tempFile.delete()
                        }
                    }
                }
        }

    /**
     * Both loads run and are combined into one list, media requests first and parallax requests
     * after. If either load fails, the Single fails.
     */
    private fun zipTourRequests(tourId: Long): Single<List<MediaRequest>> =
        Single.zip(
            tourDownloadRepository.loadRewards(tourId),
            tourDownloadRepository.loadParallaxEntities(tourId),
            BiFunction<List<MediaEntity>, List<ParallaxEntity>, List<MediaRequest>> { t1, t2 ->

                val temp = mutableListOf<MediaRequest>()

                createMediaRequests(t1).let { temp.addAll(it) }
                createParallaxRequests(t2).let { temp.addAll(it) }

                temp
            }
        )

    /**
     * Completes empty when the id matches no row or the row has no local URI.
     */
    private fun getLocalUriForRequestId(downloadId: Long): Maybe<Uri> =
        Maybe.fromCallable {

            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = lazyDownloadManager().query(query)

            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)

            val localUri = if (cursor.moveToFirst())
                cursor.getString(columnIndex)?.let { Uri.parse(it) } else
                null

            cursor.close()

            localUri
        }

    private fun getFileSizeForUri(uri: Uri): Maybe<Int?> =
        Maybe.fromCallable(FileSizeCallable(uri))

    private fun removeDownloadsInDB(): Completable =
        tourDownloadRepository.clearVisits()

    /**
     * startDownload runs on the subscribing thread. observeOn only moves completion to the main
     * thread, so the steps chained after it run there.
     */
    private fun scheduleDownload(request: TourDownloadRequest): Completable =
        Completable.fromAction { navigationDelegate.startDownload(request) }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The database is cleared first, then unfinished downloads, then files on disk. Each step
     * starts only after the previous one completes.
     */
    override fun downloadAll(): Completable =
        removeDownloadsInDB()
            .andThen(removeFailedDownloads())
            .andThen(deleteDownloadedMedias())

    /**
     * Example: if tour 7 is already in the set, ALREADY_IN_PROGRESS is returned without loading
     * anything. Otherwise, with five missing files, setRating(7, 5) runs, the download is
     * scheduled and STARTED is emitted. With no missing files, UP_TO_DATE is emitted. The id is
     * added on subscribe and removed on success, error or dispose.
     */
    override fun observeStatus(tourId: Long): Single<SyncStatus> =
        Single.fromCallable { inProgressIds.contains(tourId) }
            .flatMap { inProgress ->

                if (inProgress)
                    Single.just(SyncStatus.ALREADY_IN_PROGRESS) else
                    zipTourRequests(tourId)
                        .flatMap { mediaRequests ->

                            if (mediaRequests.isEmpty())
                                Single.just(SyncStatus.UP_TO_DATE) else

                                TourDownloadRequest(tourId, mediaRequests).let { request ->

                                    tourDownloadRepository.setRating(tourId, mediaRequests.size)
                                        .andThen(scheduleDownload(request))
                                        .andThen(Single.just(SyncStatus.STARTED))
                                }

                        }.doOnSubscribe { inProgressIds.add(tourId) }
                        .doFinally { inProgressIds.remove(tourId) }
            }

    /**
     * A missing URI or a failed size lookup gives an empty optional, so setOptionalRating receives
     * null.
     */
    override fun deleteById(tourId: Long): Completable =
        getLocalUriForRequestId(tourId)
            .flatMap { uri -> getFileSizeForUri(uri).onErrorComplete() }
            .toSingleOptional()
            .flatMapCompletable { fileSize ->
                tourDownloadRepository.setOptionalRating(tourId, fileSize.orNull())
            }

    private class FileSizeCallable(
        private val uri: Uri
    ) : Callable<Int?> {
        /**
         * Returns null when the file is absent. The Long length is truncated to Int.
         */
        override fun call(): Int? =
            File(uri.path).run { if (exists()) this else null }
                ?.length()?.toInt()
    }
}
