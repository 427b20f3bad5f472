/*
 * doFinally step for monitorRegions: stops the stored UpdateRegionsCommand after completion, error
 * or disposal.
 */
package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

final class ListCompleteAction implements Action {
    final Ref.ObjectRef commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            // Null only when subscribe failed before storing a command.
            if (command != null) {
                    command.stop();
            }
    }

    ListCompleteAction(Ref.ObjectRef commandRef) {
            this.commandRef = commandRef;
    }
}
