/*
 * Turns the four ConnectionCallbacks events into WorkManager requests, using two unique work names
 * so that each enqueue has a matching cancel. onDisconnected enqueues a one-time PendingSyncWorker
 * that waits for a network, and onSuspended cancels it. onFailed enqueues a twelve-hourly
 * SyncFlowWorker that needs an unmetered network and charging, and onConnected cancels it. Every
 * callback first calls getWorkManager and does nothing when WorkManager cannot be obtained; the
 * only state held is the constructor's Context.
 */
package fr.galmezo.apptourism.service.scheduling;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.data.service.ConnectionCallbacks;

import com.google.android.exoplayer2.util.Log;

import fr.galmezo.apptourism.service.worker.worker.PendingSyncWorker;
import fr.galmezo.apptourism.service.worker.worker.SyncFlowWorker;

import java.util.concurrent.TimeUnit;

public final class WorkScheduler implements ConnectionCallbacks {

    private final Context context;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    /**
     * Blocks the calling thread until WorkManager finishes the cancellation, then logs the
     * outcome. Any exception, including interruption or a failed operation, is logged and
     * swallowed, so callers never see a failure.
     */
    private void cancelWorkByName(@NonNull WorkManager workManager, String name) {
        try {
            Operation operation = workManager.cancelUniqueWork(name);
            Operation.State.SUCCESS result = operation.getResult().get();
            Log.d("WorkerRequest", "The cancellation of worker " + name + " ends with " + result + ".");
        } catch (Exception exception) {
            Log.e("WorkerRequest", "The cancellation of worker " + name + " FAILED!");
        }
    }

    private WorkManager getWorkManager() {
        WorkManager workManager = null;
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialized;
            // that case becomes a null return.
            workManager = WorkManager.getInstance(context);
        } catch (IllegalStateException exception) {
            // WorkManager is not available: callers skip the request
        }
        return workManager;
    }

    @Override
    public void onConnected() {
        @Nullable WorkManager workManager = getWorkManager();
        if (workManager != null) {
            // Cancels the periodic sync that onFailed schedules, matched through the shared unique
            // name.
            cancelWorkByName(workManager, "PeriodicSyncFlowRequest");
        }
    }

    @Override
    public void onDisconnected() {
        Log.d("WorkerRequest", "enqueuePendingSyncRequest");
        @Nullable WorkManager workManager = getWorkManager();
        if (workManager != null) {
            Constraints.Builder builder = new Constraints.Builder();
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
            // With REPLACE, a new request cancels any pending one with the same name, so repeated
            // disconnects leave at most one pending sync; the CONNECTED constraint holds it until
            // some network is available.
            ExistingWorkPolicy startPolicy = ExistingWorkPolicy.REPLACE;
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> oneTimeRequestProvider = new OneTimeWorkRequest.Builder(PendingSyncWorker.class);
            oneTimeRequestProvider.setConstraints(builder.build());
            workManager.enqueueUniqueWork("PendingSyncRequest", startPolicy, oneTimeRequestProvider.build());
        }
    }

    @Override
    public void onSuspended() {
        @Nullable WorkManager workManager = getWorkManager();
        if (workManager != null) {
            // Cancels the one-time request that onDisconnected enqueued under this name.
            cancelWorkByName(workManager, "PendingSyncRequest");
        }
    }

    @Override
    public void onFailed() {
        Log.d("WorkerRequest", "enqueuePeriodicSync");
        @Nullable WorkManager workManager = getWorkManager();
        if (workManager != null) {
            Constraints.Builder builder = new Constraints.Builder();
            // Both constraints must hold at once, an unmetered network and a charging device,
            // before a run starts.
            builder.setRequiredNetworkType(NetworkType.UNMETERED);
            builder.setRequiresCharging(true);
            // REPLACE also restarts the schedule, so each onFailed call pushes the first run back
            // to an hour after that call.
            ExistingPeriodicWorkPolicy startPolicy = ExistingPeriodicWorkPolicy.REPLACE;
            // Sync every 12:00:00
            WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> periodicRequestProvider = new PeriodicWorkRequest.Builder(SyncFlowWorker.class,
                    12, TimeUnit.HOURS).setInitialDelay(1, TimeUnit.HOURS);
            periodicRequestProvider.setConstraints(builder.build());
            workManager.enqueueUniquePeriodicWork("PeriodicSyncFlowRequest", startPolicy, periodicRequestProvider.build());
        }
    }

}
