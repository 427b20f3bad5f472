package app.monitoring.command;

import f.b.b_2;
import f.b.f_2;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import java.util.concurrent.Callable;

import kotlin.e0.d.w;

/**
 * Deferred source for showToolbar; the toolbar is captured when the call is made and used on
 * subscription.
 */
final class ToolbarCallable<V> implements Callable<f_2> {
    final MonitoringController controller;
    final MonitoringToolbar toolbar;

    @Override
    public final f_2 call() {
            w commandRef = new w();
            commandRef.e = null;

            // Runs on the io scheduler and stops the command when the stream ends.
            return b_2.i(new ToolbarSubscriber(this, commandRef)).v(f.b.o0.a.c()).l(new ToolbarCompleteAction(commandRef));
    }

    ToolbarCallable(MonitoringController controller, MonitoringToolbar toolbar) {
            this.controller = controller;
            this.toolbar = toolbar;
    }
}
