package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.UpdateToolbarCommand;

import f.b.c_2;
import f.b.e_2;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Emitter body for hideToolbar. It sends an UpdateToolbarCommand with the captured toolbar.
 */
final class UnbindToolbarSubscriber implements e_2 {
    final UnbindToolbarCallable callable;
    final w commandRef;

    @Override
    public final void a(c_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");

        MonitoringToolbar toolbar = callable.toolbar;
        Context context = MonitoringController.getContext(callable.controller);
        MonitoringController controller = callable.controller;
        Intent intent = MonitoringController.getServiceIntent(controller);
        // Flags on the shared intent are changed before the command is created, so it picks them
        // up.
        MonitoringController.prepareServiceIntent(controller, intent);
        UnbindToolbarResultCallback callback = new UnbindToolbarResultCallback(it);

        // Stored before start so UnbindToolbarCompleteAction can stop it whether the stream
        // succeeds or fails.
        commandRef.e = new UpdateToolbarCommand(toolbar, context, intent, callback);

        MonitoringCommand command = (MonitoringCommand)commandRef.e;
        if (command != null) {
            command.start();
        }

    }

    UnbindToolbarSubscriber(UnbindToolbarCallable callable, w commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
