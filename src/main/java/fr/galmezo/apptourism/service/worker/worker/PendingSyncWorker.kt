/*
 * Runs a background job that unbinds the lifecycle service and then reports success, or reports
 * retry if unbinding fails. The nested factory builds the worker with the injected service, so a
 * worker-creating mechanism can supply that dependency.
 */
package fr.galmezo.apptourism.service.worker.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.data.service.LifecycleService
import io.reactivex.Single
import fr.galmezo.apptourism.service.scheduling.factory.RxWorkerCreator
import javax.inject.Inject

class PendingSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val pendingSyncService: LifecycleService
) : RxWorker(context, params) {

    /**
     * Any error yields retry rather than failure, so WorkManager schedules the work again; the
     * success result is built only after the unbind completes.
     */
    override fun createWork(): Single<Result> = pendingSyncService.unbindService()
        .andThen(Single.fromCallable(PendingSyncSuccess))
        .onErrorReturn(PendingSyncFailure)

    class PendingSyncWorkerFactory @Inject constructor(
        private val pendingSyncService: LifecycleService
    ) : RxWorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): RxWorker {
            return PendingSyncWorker(appContext, params, pendingSyncService)
        }
    }
}
