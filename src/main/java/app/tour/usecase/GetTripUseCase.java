/*
 * Loads one partner by trip id: execute passes the id from TripParams to the location repository's
 * loadTrip and returns its typed Single unchanged, so subscribers get one PartnerEntity or an
 * error.
 */
package app.tour.usecase;

import app.data.repository2.LocationRepository;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

public final class GetTripUseCase{
    private final LocationRepository repository;

    @NotNull
    public Single<PartnerEntity> execute(@NotNull final TripParams params) {

        Single<PartnerEntity> tripsForTour = repository.loadTrip(params.getTripId());

        return tripsForTour;
    }

    public GetTripUseCase(@NotNull LocationRepository repository) {
        this.repository = repository;
    }

    /**
     * Immutable holder for the trip id; any long is accepted.
     */
    public static final class TripParams {

        private final long tripId;


        public final long getTripId(){
            return this.tripId;
        }

        public TripParams(long tripId) {
            this.tripId = tripId;
        }
    }
}
