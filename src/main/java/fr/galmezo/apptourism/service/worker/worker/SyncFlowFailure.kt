/*
 * Turns any error in the sync flow into a logged debug message and a failure result, so the work
 * is not retried.
 */
package fr.galmezo.apptourism.service.worker.worker

import android.util.Log
import androidx.work.ListenableWorker
import io.reactivex.functions.Function

internal object SyncFlowFailure : Function<Throwable, ListenableWorker.Result> {
    override fun apply(throwable: Throwable): ListenableWorker.Result {
        Log.d("SyncFlowWorker", "Pending sync failed", throwable)
        return ListenableWorker.Result.failure()
    }
}
