package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.CanMonitoringCommand;
import app.monitor.command.MonitoringCommand;

import f.b.c_2;
import f.b.e_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Emitter body that sends a CanMonitoringCommand carrying the enabled flag.
 */
final class SetFlagSubscriber implements e_2 {
    final SetFlagCallable callable;
    final w commandRef;

    @Override
    public final void a(c_2 it) {
            Intrinsics.checkNotNullParameter(it, "it");

            boolean enabled = callable.enabled;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // Adjusts the shared intent in place; the return value is not needed because the same
            // object is changed.
            MonitoringController.prepareServiceIntent(controller, intent);
            SetFlagResultCallback callback = new SetFlagResultCallback(it);

            // Stored in the holder before start so the complete action can stop it even if start
            // fails.
            commandRef.e = new CanMonitoringCommand(enabled, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.start();
            }
    }

    SetFlagSubscriber(SetFlagCallable callable, w commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
