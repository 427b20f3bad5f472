/*
 * Empty error consumer used after StopTourImplicitly updates guidance and the player. It ignores
 * the Throwable it receives.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterStateUpdate<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterStateUpdate INSTANCE = new SuppressErrorAfterStateUpdate();

    SuppressErrorAfterStateUpdate() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
