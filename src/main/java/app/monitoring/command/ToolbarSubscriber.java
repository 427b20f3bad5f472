/*
 * Subscription body for showToolbar. It reads the toolbar and controller from its ToolbarCallable,
 * adds the background flag to the shared service intent when needed, and starts an
 * EnableForegroundCommand whose ToolbarResultCallback completes or errors this emitter.
 */
package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.EnableForegroundCommand;
import app.monitor.command.MonitoringCommand;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ToolbarSubscriber implements CompletableOnSubscribe {
    final ToolbarCallable callable;
    final Ref.ObjectRef commandRef;

    @Override
    public final void subscribe(CompletableEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");

        MonitoringToolbar toolbar = callable.toolbar;
        Context context = MonitoringController.getContext(callable.controller);
        MonitoringController controller = callable.controller;
        Intent intent = MonitoringController.getServiceIntent(controller);
        // Mutates the controller's single intent in place; that same object is passed to the
        // command.
        MonitoringController.prepareServiceIntent(controller, intent);
        ToolbarResultCallback callback = new ToolbarResultCallback(it);

        // Stored before start so ToolbarCompleteAction can stop the command even if start throws
        // and create turns that into an error.
        commandRef.element = new EnableForegroundCommand(toolbar, context, intent, callback);

        MonitoringCommand command = (MonitoringCommand) commandRef.element;
        if (command != null) {
            command.start();
        }

    }

    ToolbarSubscriber(ToolbarCallable callable, Ref.ObjectRef commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
