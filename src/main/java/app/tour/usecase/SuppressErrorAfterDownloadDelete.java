/*
 * Empty error consumer used after StopTourImplicitly's downloadAll step. It ignores the Throwable,
 * and onErrorComplete then drops it.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterDownloadDelete<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterDownloadDelete INSTANCE = new SuppressErrorAfterDownloadDelete();

    SuppressErrorAfterDownloadDelete() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
