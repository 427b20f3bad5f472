/*
 * No-op completion callback for the background sync in GetItineraryUseCase: invoke calls the empty
 * run and returns Unit. Its Lambda arity is 0, and one shared INSTANCE is built statically.
 */
package app.tour.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SyncCompletedAction extends Lambda<Unit> implements Function0<Unit> {
    public static final SyncCompletedAction INSTANCE;

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }

    SyncCompletedAction() {
        super(0);
    }

    static {
        SyncCompletedAction action = new SyncCompletedAction();
        INSTANCE = action;
    }
}
