/*
 * Stops the ForegroundStateCommand that startMonitoring stored in its holder; doFinally runs this
 * once the stream completes, errors or is disposed.
 */
package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

final class BindCompleteAction implements Action {
    final Ref.ObjectRef commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            // The holder is still null if subscribe failed before it assigned a command.
            if (command != null) {
                    command.stop();
            }
    }

    BindCompleteAction(Ref.ObjectRef commandRef) {
            this.commandRef = commandRef;
    }
}
