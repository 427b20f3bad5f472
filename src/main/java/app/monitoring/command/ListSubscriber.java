package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.UpdateRegionsCommand;

import f.b.c_2;
import f.b.e_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Emitter body that sends an UpdateRegionsCommand with the captured region list; an empty list is
 * passed as is.
 */
final class ListSubscriber implements e_2 {
    final ListCallable callable;
    final w commandRef;

    @Override
    public final void a(c_2 it) {
            Intrinsics.checkNotNullParameter(it, "it");

            List regions = callable.regions;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // The shared intent is flagged in place before the command reads it.
            MonitoringController.prepareServiceIntent(controller, intent);
            ListResultCallback callback = new ListResultCallback(it);

            // Kept in the holder so ListCompleteAction can stop it.
            commandRef.e = new UpdateRegionsCommand(regions, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.start();
            }
    }

    ListSubscriber(ListCallable callable, w commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
