/*
 * Asks the monitoring service to purge old periodic events. It sends a single long cut-off time
 * and reads the reply as an acknowledgement.
 */
package app.monitor.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fr.galmezo.proxima.model.enums.CommandType;
import fr.galmezo.proxima.model.result.AckResult;

import app.monitoring.events.BundleExtensionsKt;
import messaging.callback.Callback;

import org.jetbrains.annotations.NotNull;

/**
 * Command built for {@link CommandType#ACTION_PURGE_OLD_PERIODIC_EVENTS}.
 *
 * @property lastValidTime the last valid time.
 */
public final class PurgeOldEventsCommand extends MonitoringCommand<AckResult> {

    @NotNull
    private final Bundle args;

    public PurgeOldEventsCommand(long lastValidTime,Context context,Intent intent,Callback<? super AckResult> callback) {
        super(context,intent,callback);
        Bundle $receiver = new Bundle();
        // The cut-off is stored as given, with no unit conversion or range check. This one bundle
        // is then returned by every createBundle call.
        BundleExtensionsKt.insertLongValue($receiver, lastValidTime);
        this.args = $receiver;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_PURGE_OLD_PERIODIC_EVENTS;
    }

    @Override
    public Bundle createBundle() {
        return this.args;
    }

    @Override
    public AckResult parseResult(Bundle bundle) {
        return BundleExtensionsKt.getAckResult(bundle);
    }
}
