/*
 * Runs on subscription to a setScanInterval stream. It reads the interval and controller from its
 * DelayCallable, flags the shared service intent if needed, and starts a PurgeOldEventsCommand
 * whose callback ends this emitter.
 */
package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.PurgeOldEventsCommand;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DelaySubscriber implements CompletableOnSubscribe {
    final DelayCallable callable;
    final Ref.ObjectRef commandRef;

    @Override
    public final void subscribe(CompletableEmitter it) {
            Intrinsics.checkNotNullParameter(it, "it");

            long interval = callable.interval;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // Mutates the controller's single shared intent in place, so the returned value need
            // not be kept.
            MonitoringController.prepareServiceIntent(controller, intent);
            DelayResultCallback callback = new DelayResultCallback(it);

            // Stored before start so that DelayCompleteAction can stop the command even when start
            // throws and create turns that into an error.
            commandRef.element = new PurgeOldEventsCommand(interval, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            if (command != null) {
                    command.start();
            }
    }

    DelaySubscriber(DelayCallable callable, Ref.ObjectRef commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
