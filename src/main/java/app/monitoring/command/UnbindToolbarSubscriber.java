/*
 * Runs once per subscription to updateToolbar. It reads the controller and toolbar from its
 * UnbindToolbarCallable, marks the shared service intent when the app is in the background, and
 * pairs the command with a callback bound to this emitter.
 */
package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.UpdateToolbarCommand;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Emitter body for updateToolbar. It sends an UpdateToolbarCommand with the captured toolbar.
 */
final class UnbindToolbarSubscriber implements CompletableOnSubscribe {
    final UnbindToolbarCallable callable;
    final Ref.ObjectRef commandRef;

    @Override
    public final void subscribe(CompletableEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");

        MonitoringToolbar toolbar = callable.toolbar;
        Context context = MonitoringController.getContext(callable.controller);
        MonitoringController controller = callable.controller;
        Intent intent = MonitoringController.getServiceIntent(controller);
        // Mutates the controller's single intent in place, and that same object goes to the
        // command, so the returned value need not be kept.
        MonitoringController.prepareServiceIntent(controller, intent);
        UnbindToolbarResultCallback callback = new UnbindToolbarResultCallback(it);

        // Stored before start so UnbindToolbarCompleteAction can stop the command even if start
        // throws and create turns that into an error.
        commandRef.element = new UpdateToolbarCommand(toolbar, context, intent, callback);

        MonitoringCommand command = (MonitoringCommand)commandRef.element;
        if (command != null) {
            command.start();
        }

    }

    UnbindToolbarSubscriber(UnbindToolbarCallable callable, Ref.ObjectRef commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
