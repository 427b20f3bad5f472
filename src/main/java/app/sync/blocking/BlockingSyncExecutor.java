/*
 * Runs synchronisation on the calling thread, blocking until it finishes, and turns the outcome
 * into a Throwable, where null means success. sync drives the favorite sync source and reports the
 * first failed step. pendingSync waits on the lifecycle service instead. Both methods block, so
 * neither may run on the main thread.
 */
package app.sync.blocking;

import android.util.Log;

import app.favorite.sync.FavoriteSyncSource;
import app.data.service.LifecycleService;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStepWithResult;

import java.util.ArrayList;
import java.util.List;

public final class BlockingSyncExecutor implements SyncExecutor {

    private static final String TAG = "BlockingSyncExecutor";

    private final FavoriteSyncSource syncFlow;
    private final LifecycleService pendingSyncService;

    public BlockingSyncExecutor(FavoriteSyncSource syncFlow, LifecycleService pendingSyncService) {
        this.syncFlow = syncFlow;
        this.pendingSyncService = pendingSyncService;
    }

    @Override
    public Throwable pendingSync() {
        // blockingGet waits for the call to finish. A null result is read as success and is
        // returned unchanged.
        Throwable error = pendingSyncService.unbindService().blockingGet();
        if (error == null) {
            Log.d(TAG, "Pending sync complete");
        } else {
            Log.d(TAG, "Pending sync failed", error);
        }
        return error;
    }

    @Override
    public Throwable sync() {
        try {
            // blockingGet rethrows a failure of the flow. The catch below returns that failure
            // instead of throwing it, so callers always get a value.
            SyncResult result = syncFlow.getPendingFavorite().blockingGet();
            Log.d(TAG, "Synchro flow complete: " + result);
            onSyncResult(result);
            // Collect the failed steps and report the first one's error
            List<SyncStepResult.Error> errors = new ArrayList<>();
            for (SyncStepWithResult step : result.getSteps()) {
                SyncStepResult stepResult = step.getResult();
                if (stepResult instanceof SyncStepResult.Error) {
                    errors.add((SyncStepResult.Error) stepResult);
                }
            }
            // For steps [ok, Error(a), Error(b)], the method returns a's error. With no steps or
            // no failed steps, it returns null.
            SyncStepResult.Error firstError = errors.isEmpty() ? null : errors.get(0);
            return firstError != null ? firstError.getError() : null;
        } catch (Exception e) {
            Log.e(TAG, "Synchro flow failed", e);
            return e;
        }
    }

    /**
     * Called with each completed sync result; does nothing.
     */
    private void onSyncResult(SyncResult result) {
    }
}
