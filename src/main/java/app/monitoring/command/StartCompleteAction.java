package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the command held in the holder once the stream terminates; skips when it is still null.
 */
final class StartCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    StartCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
