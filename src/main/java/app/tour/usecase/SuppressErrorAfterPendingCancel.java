/*
 * Empty error consumer used after StopTourImplicitly unbinds the pending sync service. It ignores
 * the Throwable before onErrorComplete drops it.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterPendingCancel<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterPendingCancel INSTANCE = new SuppressErrorAfterPendingCancel();

    SuppressErrorAfterPendingCancel() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
