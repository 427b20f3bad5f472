/*
 * Exposes the location repository's observeTrips stream of optional partner entities without
 * change. Params is empty and execute never reads it.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import app.data.repository2.LocationRepository;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import io.reactivex.Observable;

public class GetPlaces {
    private final LocationRepository repository;

    public GetPlaces(final LocationRepository repository) {
        this.repository = repository;
    }

    public static class Params {
        public Params() {
        }
    }

    public Observable<Optional<PartnerEntity>> execute(Params params) {
        return repository.observeTrips();
    }

}
