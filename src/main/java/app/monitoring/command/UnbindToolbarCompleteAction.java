package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the toolbar update command once its stream ends, and skips it when none was created.
 */
final class UnbindToolbarCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    UnbindToolbarCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
