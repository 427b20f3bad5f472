package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the interval command once its stream ends; skipped if it was never created.
 */
final class DelayCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    DelayCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
