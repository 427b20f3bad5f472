/*
 * Stateless RxJava function, shared through a single INSTANCE, that turns a user context into an
 * Optional holding its possibly null last known location.
 */
package app.data.repository;

import app.core.resource.Optional;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.UserContextEntity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PartnerLocationMapper<T, R> implements Function<UserContextEntity, Optional<LocationEntity>> {

    public static final PartnerLocationMapper<?, ?> INSTANCE = new PartnerLocationMapper<>();

    PartnerLocationMapper() {
    }

    @Override
    public final Optional<LocationEntity> apply(UserContextEntity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Wrapping is needed because RxJava 2 streams cannot carry null, so a missing location
        // travels as an empty Optional instead.
        return Optional.Companion.ofNullable(it.getLastKnownLocation());
    }
}
