/*
 * Empty error consumer used after StopTourImplicitly's stop-date step. It ignores the Throwable,
 * so a failed stop or delay is dropped.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterScheduleTour<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterScheduleTour INSTANCE = new SuppressErrorAfterScheduleTour();

    SuppressErrorAfterScheduleTour() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
