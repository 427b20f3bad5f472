/*
 * Subscription body for monitorRegions. It takes the region list and controller from its
 * ListCallable, adds the background flag to the shared service intent when needed, and starts an
 * UpdateRegionsCommand whose callback ends this emitter.
 */
package app.monitoring.command;

import android.content.Context;
import android.content.Intent;

import app.monitor.command.MonitoringCommand;
import app.monitor.command.UpdateRegionsCommand;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ListSubscriber implements CompletableOnSubscribe {
    final ListCallable callable;
    final Ref.ObjectRef commandRef;

    @Override
    public final void subscribe(CompletableEmitter it) {
            Intrinsics.checkNotNullParameter(it, "it");

            List regions = callable.regions;
            Context context = MonitoringController.getContext(callable.controller);
            MonitoringController controller = callable.controller;
            Intent intent = MonitoringController.getServiceIntent(controller);
            // The flag goes onto the controller's one intent object in place, and that same intent
            // is passed to the command below.
            MonitoringController.prepareServiceIntent(controller, intent);
            ListResultCallback callback = new ListResultCallback(it);

            // Assigned before start so ListCompleteAction can still stop the command if start
            // throws and create reports that as an error.
            commandRef.element = new UpdateRegionsCommand(regions, context, intent, callback);

            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            if (command != null) {
                    command.start();
            }
    }

    ListSubscriber(ListCallable callable, Ref.ObjectRef commandRef) {
            this.callable = callable;
            this.commandRef = commandRef;
    }
}
