package app.monitoring.command;

import f.b.b_2;
import f.b.f_2;

import java.util.concurrent.Callable;

import kotlin.e0.d.w;

/**
 * Deferred source for setBeaconMonitoring; each call of this builds a new holder and stream.
 */
final class SetFlagCallable<V> implements Callable<f_2> {
    final MonitoringController controller;
    final boolean enabled;

    @Override
    public final f_2 call() {
            w commandRef = new w();
            commandRef.e = null;

            // The complete action shares the holder with the subscriber so it can stop the command
            // it creates.
            return b_2.i(new SetFlagSubscriber(this, commandRef)).v(f.b.o0.a.c()).l(new SetFlagCompleteAction(commandRef));
    }

    SetFlagCallable(MonitoringController controller, boolean enabled) {
            this.controller = controller;
            this.enabled = enabled;
    }
}
