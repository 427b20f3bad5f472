/*
 * Runs every sync step in declared order, then fetches the pending favorite result, and reports
 * success only when no step ended in error. Each step error is logged on its own. An error thrown
 * by the chain itself becomes a failure through the shared handler. The nested factory builds the
 * worker with the injected sync source.
 */
package fr.galmezo.apptourism.service.worker.worker

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.favorite.sync.FavoriteSyncSource
import io.reactivex.Single
import fr.galmezo.apptourism.domain.model.sync.SyncResult
import fr.galmezo.apptourism.domain.model.sync.SyncStep
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult
import fr.galmezo.apptourism.service.scheduling.factory.RxWorkerCreator
import javax.inject.Inject

class SyncFlowWorker(
    context: Context,
    params: WorkerParameters,
    private val synchroFlow: FavoriteSyncSource
) : RxWorker(context, params) {

    companion object {}

    override fun createWork(): Single<ListenableWorker.Result> {
        // The whole flow is queued first: in a process that WorkManager starts, nothing else has.
        return synchroFlow.runSequentially(*SyncStep.values())
            .andThen(synchroFlow.getPendingFavorite())
            .flatMap { syncResult ->
                logStepErrors(syncResult)

                // A single failed step makes the whole work fail
                val hasErrors = syncResult.steps.any {
                    it.result is SyncStepResult.Error
                }

                // Example: three steps with one Error give failure, and that one step is logged
                // first.
                Single.just(if (hasErrors) Result.failure() else Result.success())
            }
            .onErrorReturn(SyncFlowFailure)
    }

    /**
     * Logs each Error step with its step name; other results are skipped.
     */
    private fun logStepErrors(syncResult: SyncResult) {
        syncResult.steps.forEach { step ->
            val result = step.result
            if (result is SyncStepResult.Error) {
                Log.e("SyncFlowWorker", "Synchro flow step error (${step.step})", result.error)
            }
        }
    }

    class SyncFlowWorkerFactory @Inject constructor(
        private val synchroFlow: FavoriteSyncSource
    ) : RxWorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): RxWorker {
            return SyncFlowWorker(appContext, params, synchroFlow)
        }
    }
}
