package app.monitoring.command;

import f.b.b_2;
import f.b.f_2;

import java.util.concurrent.Callable;

import kotlin.e0.d.w;

/**
 * Deferred source for setScanInterval; the interval is passed on unchecked, so zero or negative
 * values reach the command as given.
 */
final class DelayCallable<V> implements Callable<f_2> {
    final MonitoringController controller;
    final long interval;

    @Override
    public final f_2 call() {
            w commandRef = new w();
            commandRef.e = null;

            // The holder is shared with the complete action so the command can be stopped
            // afterwards.
            return b_2.i(new DelaySubscriber(this, commandRef)).v(f.b.o0.a.c()).l(new DelayCompleteAction(commandRef));
    }

    DelayCallable(MonitoringController controller, long interval) {
            this.controller = controller;
            this.interval = interval;
    }
}
