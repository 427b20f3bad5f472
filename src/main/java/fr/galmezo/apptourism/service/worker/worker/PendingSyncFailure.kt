/*
 * Maps any error from the pending sync chain to a logged debug message and a retry result, which
 * WorkManager turns into a later attempt.
 */
package fr.galmezo.apptourism.service.worker.worker

import android.util.Log
import androidx.work.ListenableWorker
import io.reactivex.functions.Function

// A failed pending sync is retried later
internal object PendingSyncFailure : Function<Throwable, ListenableWorker.Result> {
    override fun apply(throwable: Throwable): ListenableWorker.Result {
        Log.d("PendingSyncWorker", "Pending sync failed", throwable)
        return ListenableWorker.Result.retry()
    }
}
