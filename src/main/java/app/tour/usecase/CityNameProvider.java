/*
 * Turns each emission of the saved criteria into an optional city name with spaces, hyphens and
 * apostrophes removed. When the criteria hold a city, that city is used directly. Otherwise the
 * location from the navigation service is looked up through the recommendation service, and the
 * city it returns is used. A missing location or a null city becomes an empty Optional, never
 * null.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import app.data.repository2.ChallengeRepository;
import app.data.service.NavigationService;
import app.data.service.RecommendationService;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class CityNameProvider {
    private final ChallengeRepository repository;
    private final NavigationService locationService;
    private final RecommendationService geocoderService;

    public CityNameProvider(
            ChallengeRepository repository,
            NavigationService locationService,
            RecommendationService geocoderService
    ) {
        this.repository = repository;
        this.locationService = locationService;
        this.geocoderService = geocoderService;
    }

    /**
     * An absent location short-circuits to an empty result without calling the recommendation
     * service. A null city from the lookup also ends up empty through ofNullable.
     */
    private Single<Optional<String>> getLastKnownCity() {
        return locationService.getLocationUpdates().flatMap(optionalLocation -> {
            if (optionalLocation.isPresent()) {
                return geocoderService.loadRecommendationDetail(optionalLocation.getValue())
                        .map(geoCodingEntity ->
                                Optional.Companion.ofNullable(
                                        stripSpaces(geoCodingEntity.getCity())
                                )
                        );
            } else {
                return Single.just(Optional.Companion.<String>empty());
            }
        });
    }

    private String stripSpaces(String value) {
        // For example, "Saint-Jean d'Arc" becomes "SaintJeandArc". Null is passed through so that
        // ofNullable can turn it into empty.
        return value == null ? null : value.replace(" ", "").replace("-", "").replace("'", "");
    }

    /**
     * Params is not read. Each criteria emission maps to one result, and a stored city takes
     * priority over the location lookup.
     */
    public Observable<Optional<String>> execute(Params params) {
        return repository.observeChallenges()
                .<Optional<String>>flatMapSingle(criteria -> {
                    if (criteria.getLocationCity() == null) {
                        return getLastKnownCity();
                    } else {
                        return Single.just(Optional.Companion.ofNullable(stripSpaces(criteria.getLocationCity())));
                    }
                });
    }

    public static class Params {}
}
