/*
 * Sends the list of regions to monitor to the monitoring service. The list is serialized into a
 * bundle at construction, and the reply is read as an acknowledgement.
 */
package app.monitor.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fr.galmezo.proxima.model.enums.CommandType;
import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.result.AckResult;

import java.util.List;

import app.monitoring.events.BundleExtensionsKt;
import messaging.callback.Callback;

import org.jetbrains.annotations.NotNull;

/**
 * Command built for {@link CommandType#ACTION_DO_UPDATE_MONITORING_REGIONS}.
 *
 * @property regions the list of regions.
 */
public final class UpdateRegionsCommand extends MonitoringCommand<AckResult> {

    @NotNull
    private final Bundle args;

    public UpdateRegionsCommand(@NotNull List<XPDRegion> regions,Context context,Intent intent,Callback<? super AckResult> callback) {
        super(context,intent,callback);

        Bundle $receiver = new Bundle();
        // The regions are packed when the command is built, not when it starts. This constructor
        // does not check the list, so an empty list reaches insertXPDRegions unchanged.
        BundleExtensionsKt.insertXPDRegions($receiver, regions);
        this.args = $receiver;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_DO_UPDATE_MONITORING_REGIONS;
    }

    @Override
    public Bundle createBundle() {
        return this.args;
    }

    @Override
    public AckResult parseResult(Bundle bundle) {
        // If a reply's data holds a MonitoringException, the base handler reports it as an error
        // before this parser is ever called.
        return BundleExtensionsKt.getAckResult(bundle);
    }
}
