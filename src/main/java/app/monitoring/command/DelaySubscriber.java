package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.PurgeOldEventsCommand;

import f.b.c_2;
import f.b.e_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Emitter body that sends a PurgeOldEventsCommand carrying the requested interval.
 */
final class DelaySubscriber implements e_2 {
    final DelayCallable callable;
    final w commandRef;

    @Override
    public final void a(c_2 it) {
            Intrinsics.checkNotNullParameter(it, "it");

            long interval = callable.interval;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // The shared intent is flagged in place before the command is built from it.
            MonitoringController.prepareServiceIntent(controller, intent);
            DelayResultCallback callback = new DelayResultCallback(it);

            // Stored before start so the command can be stopped even if starting it fails.
            commandRef.e = new PurgeOldEventsCommand(interval, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.start();
            }
    }

    DelaySubscriber(DelayCallable callable, w commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
