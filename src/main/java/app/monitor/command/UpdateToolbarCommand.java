/*
 * Sends an updated monitoring toolbar to the service, packed into a bundle at construction, and
 * reads the reply as an acknowledgement. It packs the toolbar the same way EnableForegroundCommand
 * does, but under a different command type.
 */
package app.monitor.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fr.galmezo.proxima.model.enums.CommandType;
import fr.galmezo.proxima.model.result.AckResult;
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import app.monitoring.events.BundleExtensionsKt;
import messaging.callback.Callback;

import org.jetbrains.annotations.NotNull;

/**
 * Command built for {@link CommandType#ACTION_DO_UPDATE_MONITORING_TOOLBAR}.
 *
 * @property toolbar the {@link MonitoringToolbar} object.
 */
public final class UpdateToolbarCommand extends MonitoringCommand<AckResult> {

    @NotNull
    private final Bundle args;

    public UpdateToolbarCommand(@NotNull MonitoringToolbar toolbar, Context context, Intent intent, Callback<? super AckResult> callback ) {
        super(context, intent,callback);
        Bundle $receiver = new Bundle();
        BundleExtensionsKt.insertMonitoringToolbar($receiver, toolbar);
        this.args = $receiver;
    }

    @Override
    public CommandType getCommandType() {
        // The base handler accepts only replies whose what field equals this type's value. Any
        // other reply is dropped without invoking the callback.
        return CommandType.ACTION_DO_UPDATE_MONITORING_TOOLBAR;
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
