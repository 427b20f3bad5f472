/*
 * Describes the command that switches CAN monitoring on or off in the monitoring service. It
 * supplies a command type, a one-boolean argument bundle and an acknowledgement parser, and the
 * MonitoringCommand base class feeds these into its lazily built service sender and reply handler.
 */
package app.monitor.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.monitoring.events.BundleExtensionsKt;
import messaging.callback.Callback;

import fr.galmezo.proxima.model.enums.CommandType;
import fr.galmezo.proxima.model.result.AckResult;

/**
 * Command built for {@link CommandType#ACTION_DO_CAN_MONITORING}.
 *
 * @property enabled whether monitoring is enabled.
 */
public final class CanMonitoringCommand extends MonitoringCommand<AckResult> {

    /**
     * Whether monitoring is enabled.
     */
    private final boolean enabled;

    public CanMonitoringCommand(boolean enabled, Context context, Intent intent,Callback<? super AckResult> callback) {
        super(context,intent,callback);
        this.enabled = enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_DO_CAN_MONITORING;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle createBundle() {
        Bundle $receiver = new Bundle();
        // Unlike the sibling commands, this one builds a new bundle on every call instead of
        // caching one; the base class asks for it once, when its worker is first created.
        BundleExtensionsKt.insertBooleanValue($receiver, this.enabled);
        return $receiver;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AckResult parseResult(Bundle bundle) {
        return BundleExtensionsKt.getAckResult(bundle);
    }
}
