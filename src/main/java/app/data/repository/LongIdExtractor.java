/*
 * Function with no state that turns an optional id into a plain Long, so a stream of
 * Optional<Long> can feed lookups that need a value.
 */
package app.data.repository;

import app.core.resource.Optional;
import app.core.util.MissingValueKt;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.LongCompanionObject;

// Unwraps the id, falling back to the missing-value marker when absent
final class LongIdExtractor<T, R> implements Function<Optional<Long>, Long> {
    public static final LongIdExtractor INSTANCE = new LongIdExtractor<>();

    @Override
    public final Long apply(Optional<Long> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: a present 42 gives 42; an empty Optional gives the noValue marker, the same
        // value PartnerRepositoryImpl emits when no location is known.
        return it.orElse(Long.valueOf(MissingValueKt.noValue(LongCompanionObject.INSTANCE)));
    }
}
