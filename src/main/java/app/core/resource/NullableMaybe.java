/*
 * Turns a possibly null value into an RxJava Maybe. Null becomes an empty Maybe that completes
 * without a value, and anything else becomes a Maybe that emits it once.
 */
package app.core.resource;

import io.reactivex.Maybe;

public final class NullableMaybe {

    public static final NullableMaybe INSTANCE = new NullableMaybe();

    private NullableMaybe() {
    }

    public final <T> Maybe<T> toMaybe(T value) {
        if (value != null) {
            Maybe<T> maybe = Maybe.just(value);
            if (maybe != null) {
                return maybe;
            }
        }
        Maybe<T> empty = Maybe.empty();
        return empty;
    }
}
