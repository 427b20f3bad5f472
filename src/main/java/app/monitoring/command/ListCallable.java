package app.monitoring.command;

import f.b.b_2;
import f.b.f_2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.e0.d.w;

/**
 * Deferred source for monitorRegions; the list is kept by reference, so later changes to it are
 * seen.
 */
final class ListCallable<V> implements Callable<f_2> {
    final MonitoringController controller;
    final List regions;

    @Override
    public final f_2 call() {
        w commandRef = new w();
        commandRef.e = null;

        // The complete action shares the holder so it stops the command this stream created.
        return b_2.i(new ListSubscriber(this, commandRef)).v(f.b.o0.a.c()).l(new ListCompleteAction(commandRef));
    }

    ListCallable(MonitoringController controller, List regions) {
        this.controller = controller;
        this.regions = regions;
    }
}
