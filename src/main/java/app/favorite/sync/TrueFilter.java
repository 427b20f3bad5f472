/*
 * Predicate passing only true values; a null Boolean would throw on unboxing.
 */
package app.favorite.sync;

import io.reactivex.functions.Predicate;

final class TrueFilter implements Predicate<Boolean> {
    public static final TrueFilter INSTANCE = new TrueFilter();

    @Override
    public final boolean test(Boolean it) {
        return it;
    }
}
