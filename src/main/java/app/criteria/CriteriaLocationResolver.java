/*
 * Builds a lazy RxJava Maybe of one LocationEntity by trying three sources in turn: criteria
 * passed in Params or else loaded from the challenge repository, then the navigation service's
 * location result, then the account's last known location through PlaceToLocationMapper. A later
 * source is queried only when the earlier one has nothing. Nothing runs until the Maybe is
 * subscribed.
 */
package app.criteria;

import app.core.resource.Optional;
import app.core.resource.NullableMaybe;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.UserRepository;
import app.data.service.NavigationService;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CriteriaLocationResolver {

  public CriteriaLocationResolver(ChallengeRepository criteriaRepository,
      UserRepository userContextRepository, NavigationService locationService) {
    // Each dependency is rejected by a throw when null, so the chain below can call them without
    // null checks.
    Intrinsics.checkNotNullParameter(criteriaRepository, "criteriaRepository");
    Intrinsics.checkNotNullParameter(userContextRepository, "userContextRepository");
    Intrinsics.checkNotNullParameter(locationService, "locationService");
    this.criteriaRepository = criteriaRepository;
    this.userContextRepository = userContextRepository;
    this.locationService = locationService;
  }

  // Location of the given (or stored) criteria, else the current location, else the last known one.
  public Maybe<LocationEntity> resolveLocation(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");
    // switchIfEmpty loads the repository criteria only when the passed criteria yields nothing. If
    // both are empty, the result completes empty and no location source is asked at all.
    Maybe maybe = NullableMaybe.INSTANCE.toMaybe(params.getCriteria()).switchIfEmpty(criteriaRepository.loadChallenges()).flatMap(new Function<CriteriaEntity, MaybeSource<? extends LocationEntity>>() {
      @Override
      public final MaybeSource<? extends LocationEntity> apply(CriteriaEntity criteria) {
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        return criteria.getLocation() != null ? Maybe.just(criteria.getLocation()) : locationService.getLocationUpdates().flatMapMaybe(new Function<Optional<LocationEntity>, MaybeSource<? extends LocationEntity>>() {
          @Override
          public final MaybeSource<? extends LocationEntity> apply(Optional<LocationEntity> location) {
            Intrinsics.checkNotNullParameter(location, "location");
            // An empty Optional from the location service falls through to the account lookup,
            // whose last known location may itself be absent and end the chain empty.
            return location.isPresent() ? Maybe.just(location.getValue()) : userContextRepository.loadAccount().flatMapMaybe(PlaceToLocationMapper.INSTANCE);
          }
        });
      }
    });
    Intrinsics.checkNotNullExpressionValue(maybe, "MaybeExt.justNullable(pa\u2026          }\n            }");
    return maybe;
  }

  public static final class Params {
    private final CriteriaEntity criteria;

    public final CriteriaEntity getCriteria() {
      return criteria;
    }

    public Params(CriteriaEntity criteria) {
      this.criteria = criteria;
    }

    /**
     * When bit 0 of mask is set, the criteria argument is dropped and null is stored. For example,
     * new Params() passes mask 1, so it holds no criteria and resolveLocation falls back to the
     * stored one.
     */
    public Params(CriteriaEntity criteria, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : criteria);
    }

    public Params() {
      this(null, 1, null);
    }
  }

  private final ChallengeRepository criteriaRepository;
  private final UserRepository userContextRepository;
  private final NavigationService locationService;
}
