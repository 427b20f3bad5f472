package app.event.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.monitoring.events.BundleExtensionsKt;

import fr.galmezo.proxima.model.enums.EventType;
import fr.galmezo.proxima.model.exception.MonitoringException;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.List;

/**
 * Abstract BroadcastReceiver for monitoring region events
 */
public abstract class RegionEventReceiver extends BroadcastReceiver {

    /**
     * Method called on entering a region's cover zone
     *
     * @param context                    Receiver context
     * @param entered                    Entered region object
     */
    public abstract void onRegionEntered(Context context, XPDRegion entered);

    /**
     * Method called on exiting a region's cover zone
     *
     * @param context                    Receiver context
     * @param exited                     Exited region object
     */
    public abstract void onRegionExited(Context context, XPDRegion exited);

    /**
     * Method called on a periodic region event
     *
     * @param context                    Receiver context
     * @param periodic                   Region of the periodic event
     */
    public abstract void onRegionPeriodic(Context context, XPDRegion periodic);

    /**
     * Method called with the regions of a scan result
     *
     * @param context                    Receiver context
     * @param scanned                    Scanned regions
     */
    public abstract void onRegionsScanned(Context context, List<XPDRegion> scanned);

    /**
     * Method called on error
     *
     * @param context                    Receiver context
     * @param exception                  Monitoring exception received
     */
    public abstract void onMonitoringError(Context context, MonitoringException exception);

    /**
     * Method called when event is received
     *
     * @param context                    Receiver context
     */
    public abstract void onEventReceived(Context context);

    /**
     * onEventReceived runs first for every intent, including unknown event types and events whose
     * payload is missing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.onEventReceived(context);
        // Extras may be null; how getEventType handles that is decided by BundleExtensionsKt.
        Bundle extras = intent.getExtras();
        EventType requestType = BundleExtensionsKt.getEventType(extras);
        Bundle bundle = BundleExtensionsKt.getEventData(extras);
        // A null event type makes the enum switch throw NullPointerException before any handler
        // runs.
        switch (requestType) {
            case EVENT_ENTER_COVER_ZONE:
                this.handleEnterCoverZone(context, bundle);
                break;
            case EVENT_EXIT_COVER_ZONE:
                this.handleExitCoverZone(context, bundle);
                break;
            case EVENT_PERIODIC_EVENT:
                this.handlePeriodicEvent(context, bundle);
                break;
            case EVENT_SCAN_RESULT:
                this.handleScanResult(context, bundle);
                break;
            case EVENT_SYSTEM_STATE_ERROR:
                this.handleSystemStateError(context, bundle);
                break;
            // Unlisted event types are silently ignored.
            default:
                break;
        }
    }

    /**
     * A bundle without a readable region produces no callback, so subclasses are not called with
     * null.
     */
    private void handleEnterCoverZone(Context context, Bundle bundle) {
        XPDRegion region = BundleExtensionsKt.getXPDRegion(bundle);
        if (region != null) {
            this.onRegionEntered(context, region);
        }
    }

    private void handleExitCoverZone(Context context, Bundle bundle) {
        XPDRegion region = BundleExtensionsKt.getXPDRegion(bundle);
        if (region != null) {
            this.onRegionExited(context, region);
        }
    }

    private void handlePeriodicEvent(Context context, Bundle bundle) {
        XPDRegion region = BundleExtensionsKt.getXPDRegion(bundle);
        if (region != null) {
            this.onRegionPeriodic(context, region);
        }
    }

    /**
     * An empty list is still delivered; only a missing list is suppressed.
     */
    private void handleScanResult(Context context, Bundle bundle) {
        List<XPDRegion> scanned = BundleExtensionsKt.getXPDRegions(bundle);
        if (scanned != null) {
            this.onRegionsScanned(context, scanned);
        }
    }

    /**
     * Errors are reported only when an exception can be read from the bundle.
     */
    private void handleSystemStateError(Context context, Bundle bundle) {
        MonitoringException exception = BundleExtensionsKt.getMonitoringException(bundle);
        if (exception != null) {
            this.onMonitoringError(context, exception);
        }
    }
}
