package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.EnableForegroundCommand;
import app.monitor.command.MonitoringCommand;

import f.b.c_2;
import f.b.e_2;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Emitter body for showToolbar that sends an EnableForegroundCommand with the given toolbar.
 */
final class ToolbarSubscriber implements e_2 {
    final ToolbarCallable callable;
    final w commandRef;

    @Override
    public final void a(c_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");

        MonitoringToolbar toolbar = callable.toolbar;
        Context context = MonitoringController.getContext(callable.controller);
        MonitoringController controller = callable.controller;
        Intent intent = MonitoringController.getServiceIntent(controller);
        // Background flag is applied to the shared intent first, so the command is built with it.
        MonitoringController.prepareServiceIntent(controller, intent);
        ToolbarResultCallback callback = new ToolbarResultCallback(it);

        // Kept in the holder so ToolbarCompleteAction can stop this exact command.
        commandRef.e = new EnableForegroundCommand(toolbar, context, intent, callback);

        MonitoringCommand command = (MonitoringCommand) commandRef.e;
        if (command != null) {
            command.start();
        }

    }

    ToolbarSubscriber(ToolbarCallable callable, w commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
