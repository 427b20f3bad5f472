/*
 * Carries out tour-download commands by sending intents to background services, and holds a lazily
 * built broadcast PendingIntent for stopping the tour in progress. Downloads start via
 * AndroidMediaDownloadService with the request attached. Cancellation sends the task tag to
 * AndroidIntentSyncService. The stop intent is created on the first getPendingIntent call and then
 * reused.
 */
package app.navigation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.download.TourDownloadController;

import fr.galmezo.apptourism.data.download.model.TourDownloadRequest;
import fr.galmezo.apptourism.receiver.StopInProgressTourBroadcastReceiver;
import fr.galmezo.apptourism.service.AndroidIntentSyncService;
import fr.galmezo.apptourism.service.AndroidMediaDownloadService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TourServiceLauncher implements TourDownloadController {
    private final Context context;
    private final Lazy stopInProgressIntent$delegate;

    public TourServiceLauncher(Context context) {
        this.context = context;
        // Built only on first access. The explicit receiver class makes the custom stop action
        // reach StopInProgressTourBroadcastReceiver directly, using request code 0 and no flags.
        this.stopInProgressIntent$delegate = LazyKt.lazy(() -> {
            Intent intent = new Intent("fr.galmezo.apptourism.action.STOP_IN_PROGRESS_TOUR");
            intent.setClass(this.context, StopInProgressTourBroadcastReceiver.class);
            return PendingIntent.getBroadcast(this.context, 0, intent, 0);
        });
    }

    @Override
    public void startDownload(TourDownloadRequest request) {
        Context context = this.context;
        context.startService(new Intent(context, AndroidMediaDownloadService.class).putExtra("ExtraRequest", request));
    }

    @Override
    public void cancelDownload(String task) {
        Context context = this.context;
        // Cancelling identifies the work by its tag string alone; no request object is sent.
        context.startService(new Intent(context, AndroidIntentSyncService.class).putExtra("ExtraTaskTag", task));
    }

    @Override
    public PendingIntent getPendingIntent() {
        return (PendingIntent) this.stopInProgressIntent$delegate.getValue();
    }
}
