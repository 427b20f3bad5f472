/*
 * Stateless RxJava function, used through its shared INSTANCE, that wraps a loaded PartnerDB in a
 * present Optional.
 */
package app.data.repository;

import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PartnerOptionalMapper<T, R> implements Function<PartnerDB, Optional<PartnerDB>> {

    public static final PartnerOptionalMapper<?, ?> INSTANCE = new PartnerOptionalMapper<>();

    PartnerOptionalMapper() {
    }

    @Override
    public final Optional<PartnerDB> apply(PartnerDB it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Gives the found-partner branch the same Optional type as the empty branches it is
        // combined with in observeTrips.
        return Optional.Companion.of(it);
    }
}
