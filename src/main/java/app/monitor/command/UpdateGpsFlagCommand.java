/*
 * Sends the use-GPS-location flag to the monitoring service as a one-boolean bundle and reads the
 * reply as an acknowledgement.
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
 * Command built for {@link CommandType#ACTION_DO_UPDATE_USE_GPS_LOCATION_FLAG}.
 *
 * @property enabled whether GPS is enabled.
 */
public final class UpdateGpsFlagCommand extends MonitoringCommand<AckResult> {

    @NotNull
    private final Bundle args;

    public UpdateGpsFlagCommand(boolean enabled, Context context, Intent intent, Callback<? super AckResult> callback) {
        super(context,intent, callback);
        Bundle $receiver = new Bundle();
        // This uses the same boolean encoding as the CAN monitoring and foreground-state commands.
        // Only the command type tells them apart, and the base handler also matches that type
        // against each reply's what field.
        BundleExtensionsKt.insertBooleanValue($receiver, enabled);
        this.args = $receiver;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_DO_UPDATE_USE_GPS_LOCATION_FLAG;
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
