/*
 * Produces the success result for the pending sync worker and logs a debug line each time it is
 * called.
 */
package fr.galmezo.apptourism.service.worker.worker

import android.util.Log
import androidx.work.ListenableWorker
import java.util.concurrent.Callable

internal object PendingSyncSuccess : Callable<ListenableWorker.Result> {
    override fun call(): ListenableWorker.Result {
        Log.d("PendingSyncWorker", "Pending sync complete")
        return ListenableWorker.Result.success()
    }
}
