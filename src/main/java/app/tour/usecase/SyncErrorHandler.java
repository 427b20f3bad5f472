/*
 * Error callback for the background sync in GetItineraryUseCase: invoke ignores the Throwable and
 * returns Unit, so sync failures end here. It is a one-argument Lambda with one shared static
 * INSTANCE.
 */
package app.tour.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SyncErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SyncErrorHandler INSTANCE;

    @Override
    public Unit invoke(@NotNull Throwable it) {
        return Unit.INSTANCE;
    }

    SyncErrorHandler() {
        super(1);
    }

    static {
        SyncErrorHandler handler = new SyncErrorHandler();
        INSTANCE = handler;
    }
}
