/*
 * Turns a nullable value into an RxJava Maybe through one shared singleton instance.
 */
package app.core.util;

import io.reactivex.Maybe;

public final class MaybeWrapper {
    public static final MaybeWrapper INSTANCE = new MaybeWrapper();

    private MaybeWrapper() {
    }

    public final <T> Maybe<T> toMaybe(T value) {
        Maybe<T> maybe;
        // Null becomes an empty Maybe, because Maybe.just rejects null.
        if (value == null) {
            maybe = Maybe.empty();
        } else {
            maybe = Maybe.just(value);
        }
        return maybe;
    }
}
