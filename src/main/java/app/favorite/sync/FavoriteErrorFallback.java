/*
 * Stateless shared function that wraps the given throwable in a failed Completable, so the error
 * passes on unchanged; ErrorMapper takes it first.
 */
package app.favorite.sync;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;

final class FavoriteErrorFallback implements Function1<Throwable, Completable> {
    public static final FavoriteErrorFallback INSTANCE = new FavoriteErrorFallback();

    @Override
    public final Completable invoke(Throwable error) {
        return Completable.error(error);
    }

    FavoriteErrorFallback() {
    }
}
