/*
 * doFinally step for setBeaconMonitoring: stops the stored CanMonitoringCommand after completion,
 * error or disposal.
 */
package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

final class SetFlagCompleteAction implements Action {
    final Ref.ObjectRef commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            // Null only if subscribe failed before a command was stored.
            if (command != null) {
                    command.stop();
            }
    }

    SetFlagCompleteAction(Ref.ObjectRef commandRef) {
            this.commandRef = commandRef;
    }
}
