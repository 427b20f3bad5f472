/*
 * doFinally step for updateToolbar: stops the stored UpdateToolbarCommand after completion, error
 * or disposal.
 */
package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

final class UnbindToolbarCompleteAction implements Action {
    final Ref.ObjectRef commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.element;
            // The holder is still null only if subscribe failed before storing a command.
            if (command != null) {
                    command.stop();
            }
    }

    UnbindToolbarCompleteAction(Ref.ObjectRef commandRef) {
            this.commandRef = commandRef;
    }
}
