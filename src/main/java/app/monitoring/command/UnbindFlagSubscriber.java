package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.UpdateGpsFlagCommand;

import f.b.c_2;
import f.b.e_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Emitter body for setGeofenceMonitoring that sends an UpdateGpsFlagCommand with the enabled flag.
 */
final class UnbindFlagSubscriber implements e_2 {
    final UnbindFlagCallable callable;
    final w commandRef;

    @Override
    public final void a(c_2 it) {
            Intrinsics.checkNotNullParameter(it, "it");

            boolean enabled = callable.enabled;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // The shared intent is flagged in place before the command is built from it.
            MonitoringController.prepareServiceIntent(controller, intent);
            UnbindFlagResultCallback callback = new UnbindFlagResultCallback(it);

            // Kept in the holder before start so it can be stopped on either outcome.
            commandRef.e = new UpdateGpsFlagCommand(enabled, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.start();
            }
    }

    UnbindFlagSubscriber(UnbindFlagCallable callable, w commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
