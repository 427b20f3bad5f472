/*
 * Broadcasts a monitoring event inside the app's own package. The event type and payload are
 * packed into one extras bundle on an intent with a fixed action. Below API 26 that single
 * package-restricted intent is broadcast; from API 26, receivers matching it are looked up and
 * each gets its own component-targeted copy.
 */
package app.monitoring.events;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import fr.galmezo.proxima.model.enums.EventType;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class BroadcastHelperKt {
    public static final void sendEvent(@NotNull Context $this$sendEvent, @NotNull EventType evenType, @NotNull Bundle data) {
        // The action string is what receivers must filter on to be found by the query below.
        Intent intent = new Intent("fr.galmezo.proxima.action.MONITORING_EVENT");
        Bundle bundleOf = new Bundle();
        BundleExtensionsKt.insertEventType(bundleOf, evenType);
        BundleExtensionsKt.insertEventData(bundleOf, data);
        Intent eventIntent = intent.putExtras(bundleOf);
        eventIntent.setPackage($this$sendEvent.getPackageName());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            $this$sendEvent.sendBroadcast(eventIntent);
            return;
        }
        // API 26+: send an explicit copy of the intent to each matching receiver
        Iterable $this$forEach = $this$sendEvent.getPackageManager().queryBroadcastReceivers(eventIntent, 0);
        // When no receiver matches, the loop does not run and nothing is sent.
        for (Object element : $this$forEach) {
            // The copy keeps the action, package and extras, so setting a component on it leaves
            // eventIntent unchanged for later iterations.
            Intent intent2 = new Intent(eventIntent);
            ResolveInfo it = (ResolveInfo) element;
            // Names the receiver by the package of its application and its class name from the
            // resolved ActivityInfo.
            intent2.setComponent(new ComponentName(it.activityInfo.applicationInfo.packageName, it.activityInfo.name));
            Unit unit = Unit.INSTANCE;
            Intent explicitIntent = intent2;
            $this$sendEvent.sendBroadcast(explicitIntent);
        }
    }
}
