/*
 * Asks the monitoring service to leave foreground mode, sending no arguments and reading the reply
 * as an acknowledgement.
 */
package app.monitor.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fr.galmezo.proxima.model.enums.CommandType;
import fr.galmezo.proxima.model.result.AckResult;

import app.monitoring.events.BundleExtensionsKt;
import messaging.callback.Callback;

/**
 * Command for disabling the monitoring foreground mode. Built for
 * {@link CommandType#ACTION_DO_DISABLE_MONITORING_FOREGROUND_MODE}.
 */
public final class DisableForegroundCommand extends MonitoringCommand<AckResult> {

    public DisableForegroundCommand(Context context, Intent intent,Callback<? super AckResult> callback) {
        super(context,intent,callback);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_DO_DISABLE_MONITORING_FOREGROUND_MODE;
    }

    @Override
    public Bundle createBundle() {
        // There are no arguments, so this null becomes the ServiceCommandSender payload, which the
        // Command contract's nullable bundle allows.
        return null;
    }

    @Override
    public AckResult parseResult(Bundle bundle) {
        // If this returns null, the base handler reports a generic MonitoringException.
        return BundleExtensionsKt.getAckResult(bundle);
    }
}
