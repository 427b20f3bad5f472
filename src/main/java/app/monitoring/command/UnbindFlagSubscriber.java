/*
 * Subscription body for setGeofenceMonitoring. It reads the enabled flag and controller from its
 * UnbindFlagCallable, adds the background flag to the shared service intent when needed, and
 * starts an UpdateGpsFlagCommand whose callback ends this emitter.
 */
package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.UpdateGpsFlagCommand;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class UnbindFlagSubscriber implements CompletableOnSubscribe {
    final UnbindFlagCallable callable;
    final Ref.ObjectRef commandRef;

    @Override
    public final void subscribe(CompletableEmitter it) {
            Intrinsics.checkNotNullParameter(it, "it");

            boolean enabled = callable.enabled;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // Mutates the controller's single intent in place; the same object is handed to the
            // command.
            MonitoringController.prepareServiceIntent(controller, intent);
            UnbindFlagResultCallback callback = new UnbindFlagResultCallback(it);

            // Stored before start so UnbindFlagCompleteAction can stop the command even if start
            // throws and create reports that as an error.
            commandRef.element = new UpdateGpsFlagCommand(enabled, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            if (command != null) {
                    command.start();
            }
    }

    UnbindFlagSubscriber(UnbindFlagCallable callable, Ref.ObjectRef commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
