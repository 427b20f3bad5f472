/*
 * Receives the broadcast sent when a DownloadManager download finishes and deletes the matching
 * record through MediaDownloadService. onReceive injects the service on first use, reads the
 * download id from the intent and passes it to notifyDownloadCompletion, which runs the deletion
 * on the io scheduler under goAsync().
 */
package fr.galmezo.apptourism.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.download.service.MediaDownloadService
import app.core.resource.subscribeByAsync
import app.core.util.asOneShot
import fr.galmezo.apptourism.app.MyAppDelegate
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * [BroadcastReceiver] to monitor when a [android.app.DownloadManager] download request
 * finishes.
 */
class DownloadCompletionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mediaDownloadService: MediaDownloadService

    private var isInjected: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!isInjected) {
            (context.applicationContext as MyAppDelegate)
                    .appComponent.inject(this)
            isInjected = true
        }

        // A value of -1 means the extra was absent, so no deletion is started.
        val action = intent.getLongExtra("extra_download_id", -1)
        if (action != -1L) {
            notifyDownloadCompletion(action)
        }
    }

    private fun notifyDownloadCompletion(id: Long) {
        mediaDownloadService
                .deleteById(id)
                .subscribeOn(Schedulers.io())
                .subscribeByAsync(goAsync(), {
                    // Failures are only logged.
                    Log.e("DownloadCompletion", "Error while notifying a download completion", it)
                })
                .asOneShot()
    }
}
