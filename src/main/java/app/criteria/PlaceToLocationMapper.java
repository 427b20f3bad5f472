/*
 * Turns a UserContextEntity into a Maybe of its last known location by passing that value to
 * NullableMaybe.toMaybe. The one shared INSTANCE serves as the flatMapMaybe function in
 * CriteriaLocationResolver's last fallback.
 */
package app.criteria;

import app.core.resource.NullableMaybe;

import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.UserContextEntity;

import kotlin.jvm.internal.Intrinsics;

final class PlaceToLocationMapper<T, R> implements Function<UserContextEntity, MaybeSource<? extends LocationEntity>> {
  public static final PlaceToLocationMapper INSTANCE = new PlaceToLocationMapper<>();

  @Override
  public final MaybeSource<? extends LocationEntity> apply(UserContextEntity it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return NullableMaybe.INSTANCE.toMaybe(it.getLastKnownLocation());
  }

  PlaceToLocationMapper() {
  }
}
