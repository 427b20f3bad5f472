package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the command created by startMonitoring when its stream ends, if one was created.
 */
final class BindCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    BindCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
