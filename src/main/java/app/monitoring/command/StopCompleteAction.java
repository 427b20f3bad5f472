package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the foreground state command once the stop stream ends; a null holder is skipped.
 */
final class StopCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    StopCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
