package app.monitoring.command;

import app.monitor.command.MonitoringCommand;

import f.b.i0.a;

import kotlin.e0.d.w;

/**
 * Stops the toolbar command when the stream ends; null means the emitter body never ran.
 */
final class ToolbarCompleteAction implements a {
    final w commandRef;

    @Override
    public final void run() {
            MonitoringCommand command = (MonitoringCommand)commandRef.e;
            if (command != null) {
                    command.stop();
            }
    }

    ToolbarCompleteAction(w commandRef) {
            this.commandRef = commandRef;
    }
}
