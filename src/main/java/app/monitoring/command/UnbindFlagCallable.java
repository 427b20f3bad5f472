package app.monitoring.command;

import f.b.b_2;
import f.b.f_2;

import java.util.concurrent.Callable;

import kotlin.e0.d.w;

/**
 * Deferred source for setGeofenceMonitoring; the flag is captured at call time and used on
 * subscription.
 */
final class UnbindFlagCallable<V> implements Callable<f_2> {
    final MonitoringController controller;
    final boolean enabled;

    @Override
    public final f_2 call() {
            w commandRef = new w();
            commandRef.e = null;

            // The holder is shared so the complete action can stop the command built later.
            return b_2.i(new UnbindFlagSubscriber(this, commandRef)).v(f.b.o0.a.c()).l(new UnbindFlagCompleteAction(commandRef));
    }

    UnbindFlagCallable(MonitoringController controller, boolean enabled) {
            this.controller = controller;
            this.enabled = enabled;
    }
}
