/*
 * Deferred source for setScanInterval: each call builds a Completable that starts a
 * PurgeOldEventsCommand on subscribe and stops it in doFinally.
 */
package app.monitoring.command;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

final class DelayCallable<V> implements Callable<CompletableSource> {
    final MonitoringController controller;
    final long interval;

    @Override
    public final CompletableSource call() {
            // A fresh holder per call means each subscription's cleanup stops only the command
            // that subscription started.
            Ref.ObjectRef commandRef = new Ref.ObjectRef();
            commandRef.element = null;

            return Completable.create(new DelaySubscriber(this, commandRef)).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new DelayCompleteAction(commandRef));
    }

    DelayCallable(MonitoringController controller, long interval) {
            this.controller = controller;
            this.interval = interval;
    }
}
