/*
 * Empty error consumer used after StopTourImplicitly's final criteria-time step. It ignores the
 * Throwable before onErrorComplete drops it.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterResetCriteria<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterResetCriteria INSTANCE = new SuppressErrorAfterResetCriteria();

    SuppressErrorAfterResetCriteria() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
