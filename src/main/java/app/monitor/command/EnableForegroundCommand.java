/*
 * Asks the monitoring service to enter foreground mode with the given toolbar. The toolbar is
 * packed into a bundle once, at construction, and the reply is read as an acknowledgement.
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

public final class EnableForegroundCommand extends MonitoringCommand<AckResult> {

    @NotNull
    private final Bundle args;

    public EnableForegroundCommand(@NotNull MonitoringToolbar toolbar, @NotNull Context context, @NotNull Intent intent, @NotNull Callback<? super AckResult> callback) {
        super(context, intent,callback);
        // Building the bundle after super() is safe to rely on because the base class calls
        // createBundle only when its worker is first requested, never during construction.
        Bundle $receiver = new Bundle();
        BundleExtensionsKt.insertMonitoringToolbar($receiver, toolbar);
        this.args = $receiver;
    }

    @Override
    public Bundle createBundle() {
        return this.args;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_DO_ENABLE_MONITORING_FOREGROUND_MODE;
    }

    @Override
    public AckResult parseResult(Bundle bundle) {
        return BundleExtensionsKt.getAckResult(bundle);
    }
}
