/*
 * Tells the monitoring service whether the app is in the foreground. It packs that boolean into a
 * bundle at construction and reads the reply as an acknowledgement.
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
 * Command built for {@link CommandType#ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND}.
 *
 * @property inForeground whether the app is in foreground.
 */
public final class ForegroundStateCommand extends MonitoringCommand<AckResult> {

    @NotNull
    private final Bundle args;

    public ForegroundStateCommand(boolean inForeground,Context context,Intent intent,Callback<? super AckResult> callback) {
        super(context,intent, callback);
        // Every createBundle call returns this one bundle. It is always ready in time, because the
        // base class defers createBundle until start, stop or a reply first needs the worker.
        Bundle $receiver = new Bundle();
        BundleExtensionsKt.insertBooleanValue($receiver, inForeground);
        this.args = $receiver;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND;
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
