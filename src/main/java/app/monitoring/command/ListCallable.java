/*
 * Deferred source for monitorRegions: each call creates its own command holder and a Completable
 * that starts an UpdateRegionsCommand on subscribe and stops it in doFinally.
 */
package app.monitoring.command;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

final class ListCallable<V> implements Callable<CompletableSource> {
    final MonitoringController controller;
    final List regions;

    @Override
    public final CompletableSource call() {
        // Separate holders keep concurrent subscriptions from stopping each other's commands.
        Ref.ObjectRef commandRef = new Ref.ObjectRef();
        commandRef.element = null;

        return Completable.create(new ListSubscriber(this, commandRef)).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new ListCompleteAction(commandRef));
    }

    ListCallable(MonitoringController controller, List regions) {
        this.controller = controller;
        this.regions = regions;
    }
}
