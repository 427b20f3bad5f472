/*
 * Runs sync tasks chosen by a string extra on the worker thread of the IntentService, which
 * handles queued intents one at a time. Dependencies are injected in onCreate, before any intent
 * is handled. Each task runs a blocking call on the sync executor, and a non-null result triggers
 * a follow-up callback.
 */
package fr.galmezo.apptourism.service

import android.app.IntentService
import android.content.Intent
import android.util.Log
import app.data.service.ConnectionCallbacks
import app.data.service.LifecycleService
import app.sync.blocking.SyncExecutor
import fr.galmezo.apptourism.app.MyAppDelegate
import javax.inject.Inject

class AndroidIntentSyncService : IntentService("AndroidIntentSyncService"){

    @Inject
    lateinit var blockingSyncExecutor: SyncExecutor

    @Inject
    lateinit var pendingSyncService: LifecycleService

    @Inject
    lateinit var workScheduler: ConnectionCallbacks

    companion object {
        private const val TAG = "AndIntentSyncService"
        private const val ExtraTaskTag = "ExtraTaskTag"
        private const val TASK_TAG_PENDING_SYNC = "TASK_TAG_PENDING_SYNC"
        private const val TASK_TAG_DATA_SYNC = "TASK_TAG_DATA_SYNC"
    }

    override fun onCreate() {
        super.onCreate()
        (application as MyAppDelegate).appComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent, missing extras or an unknown tag match no branch, so nothing runs.
        val tag = intent?.extras?.getString(ExtraTaskTag)
        Log.d(TAG,"Handle new intent for task $tag")
        when (tag) {
            // A failed data sync is retried by the periodic sync flow.
            TASK_TAG_DATA_SYNC ->
                blockingSyncExecutor.sync()?.also { workScheduler.onFailed() }
            // pendingSyncService.onPause is called only when pendingSync returns a non-null value.
            TASK_TAG_PENDING_SYNC ->
                blockingSyncExecutor.pendingSync()?.also { pendingSyncService.onPause() }
        }
    }
}
