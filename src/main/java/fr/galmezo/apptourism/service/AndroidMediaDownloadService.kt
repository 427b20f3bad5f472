/*
 * Takes a parcelable tour download request and enqueues each of its media files with the system
 * DownloadManager, in list order. After each enqueue, it blocks on the repository to record the
 * new download id for the tour. If the repository returns false, it removes that download and
 * stops the loop.
 */
package fr.galmezo.apptourism.service

import android.app.DownloadManager
import android.app.DownloadManager.Request
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.util.Log
import app.data.repository2.VisitRepository
import fr.galmezo.apptourism.app.MyAppDelegate
import fr.galmezo.apptourism.data.download.model.TourDownloadRequest
import javax.inject.Inject

/**
 * Service dedicated to handle file download through [DownloadManager] system
 */
class AndroidMediaDownloadService : IntentService("AndroidMediaDownloadService"){

    @Inject
    lateinit var tourDownloadRepository: VisitRepository

    /**
     * Created lazily on first use, when the service context is already attached.
     */
    private val downloadManager by lazy {
        getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    companion object {
        private const val TAG = "AndroidMediaDownload"
        private const val ExtraRequest = "ExtraRequest"
    }

    override fun onCreate() {
        super.onCreate()
        (application as MyAppDelegate).appComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // A missing request ends the intent without work.
        val request = intent?.extras?.getParcelable<TourDownloadRequest>(ExtraRequest)
                ?: return
        // Marks the final media. For example, with three media lastIdx is 2, so only the third
        // update passes true. An empty list gives -1 and no iteration.
        val lastIdx = request.mediaRequests.size - 1
        // All requests are built before the first enqueue.
        request.mediaRequests.map {
            Request(it.sourceUri).apply {
                setDestinationUri(it.destinationUri)
                setVisibleInDownloadsUi(false)
                setTitle(it.title)
            }
        }.forEachIndexed { idx: Int, d: Request ->
            val downloadId = downloadManager.enqueue(d)
            val success = tourDownloadRepository.updateVisit(request.tourId,
                    downloadId, idx == lastIdx)
                    .blockingGet()
            // On false, only the current download is removed. Downloads already enqueued keep
            // running, and the rest are never enqueued.
            if (!success) {
                Log.d(TAG, "The media download of the tour ${request.tourId} has been cancelled")
                downloadManager.remove(downloadId)
                return
            }
        }
    }
}
