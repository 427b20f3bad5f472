/*
 * Deferred source for setBeaconMonitoring: each call builds a Completable that starts a
 * CanMonitoringCommand with the captured flag and stops it in doFinally.
 */
package app.monitoring.command;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

final class SetFlagCallable<V> implements Callable<CompletableSource> {
    final MonitoringController controller;
    final boolean enabled;

    @Override
    public final CompletableSource call() {
            // A new holder per call keeps each subscription's cleanup tied to its own command.
            Ref.ObjectRef commandRef = new Ref.ObjectRef();
            commandRef.element = null;

            return Completable.create(new SetFlagSubscriber(this, commandRef)).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new SetFlagCompleteAction(commandRef));
    }

    SetFlagCallable(MonitoringController controller, boolean enabled) {
            this.controller = controller;
            this.enabled = enabled;
    }
}
