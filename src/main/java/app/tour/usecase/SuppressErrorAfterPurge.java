/*
 * Empty error consumer used after StopTourImplicitly's monitoring refresh and start. It ignores
 * the Throwable entirely.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterPurge<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterPurge INSTANCE = new SuppressErrorAfterPurge();

    SuppressErrorAfterPurge() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
