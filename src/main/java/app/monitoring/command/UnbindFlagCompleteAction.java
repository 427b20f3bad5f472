package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the GPS flag command once its stream ends; a null holder means nothing was started.
 */
final class UnbindFlagCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    UnbindFlagCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
