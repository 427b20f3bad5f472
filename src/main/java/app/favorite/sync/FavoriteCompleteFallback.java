/*
 * Stateless shared function that returns an already completed Completable; the favorite sync
 * passes it to ErrorMapper as its last argument.
 */
package app.favorite.sync;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;

final class FavoriteCompleteFallback implements Function0<Completable> {
    public static final FavoriteCompleteFallback INSTANCE = new FavoriteCompleteFallback();

    @Override
    public final Completable invoke() {
        return Completable.complete();
    }

    FavoriteCompleteFallback() {
    }
}
