/*
 * Deferred source for showToolbar: each call creates its own command holder and a Completable that
 * starts an EnableForegroundCommand with the captured toolbar on subscribe and stops it in
 * doFinally.
 */
package app.monitoring.command;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

final class ToolbarCallable<V> implements Callable<CompletableSource> {
    final MonitoringController controller;
    final MonitoringToolbar toolbar;

    @Override
    public final CompletableSource call() {
            // A per-call holder means concurrent subscriptions never stop each other's commands.
            Ref.ObjectRef commandRef = new Ref.ObjectRef();
            commandRef.element = null;

            return Completable.create(new ToolbarSubscriber(this, commandRef)).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new ToolbarCompleteAction(commandRef));
    }

    ToolbarCallable(MonitoringController controller, MonitoringToolbar toolbar) {
            this.controller = controller;
            this.toolbar = toolbar;
    }
}
