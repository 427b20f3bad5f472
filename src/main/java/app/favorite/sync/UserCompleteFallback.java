/*
 * Stateless shared function that returns an already completed Completable; the user sync passes it
 * to ErrorMapper as its last argument.
 */
package app.favorite.sync;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;

final class UserCompleteFallback implements Function0<Completable> {
    public static final UserCompleteFallback INSTANCE = new UserCompleteFallback();

    @Override
    public final Completable invoke() {
        return Completable.complete();
    }

    UserCompleteFallback() {
    }
}
