/*
 * Stateless shared function that wraps the given throwable in a failed Completable, passing the
 * error on unchanged; user sync gives it first.
 */
package app.favorite.sync;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;

final class UserErrorFallback implements Function1<Throwable, Completable> {
    public static final UserErrorFallback INSTANCE = new UserErrorFallback();

    @Override
    public final Completable invoke(Throwable error) {
        return Completable.error(error);
    }

    UserErrorFallback() {
    }
}
