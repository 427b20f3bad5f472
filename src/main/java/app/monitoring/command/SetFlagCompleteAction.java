package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the command when the stream ends; does nothing if no command was created.
 */
final class SetFlagCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    SetFlagCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
