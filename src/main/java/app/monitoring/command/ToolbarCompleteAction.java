/*
 * doFinally step for showToolbar: stops the stored EnableForegroundCommand after completion, error
 * or disposal.
 */
package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

final class ToolbarCompleteAction implements Action {
    final Ref.ObjectRef commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            // Null only if subscribe failed before storing a command.
            if (command != null) {
                    command.stop();
            }
    }

    ToolbarCompleteAction(Ref.ObjectRef commandRef) {
            this.commandRef = commandRef;
    }
}
