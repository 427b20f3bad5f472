/*
 * Pairs, for each deferred call, a new command holder with an UnbindToolbarSubscriber that fills
 * it and an UnbindToolbarCompleteAction that stops what it holds, so the UpdateToolbarCommand ends
 * when the stream completes, errors or is disposed.
 */
package app.monitoring.command;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

/**
 * Deferred source for updateToolbar; the toolbar is captured at call time and used when a subscriber
 * arrives.
 */
final class UnbindToolbarCallable<V> implements Callable<CompletableSource> {
    final MonitoringController controller;
    final MonitoringToolbar toolbar;

    @Override
    public final CompletableSource call() {
        // A fresh holder per call keeps each subscription's cleanup on its own command.
        Ref.ObjectRef commandRef = new Ref.ObjectRef();
        commandRef.element = null;

        // Only the terminal signal moves to the io scheduler; the command starts on the thread
        // that subscribes.
        return Completable.create(new UnbindToolbarSubscriber(this, commandRef)).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new UnbindToolbarCompleteAction(commandRef));
    }

    UnbindToolbarCallable(MonitoringController controller, MonitoringToolbar toolbar) {
        this.controller = controller;
        this.toolbar = toolbar;
    }
}
