/*
 * Passes the id from TourParams to the POI repository's loadPoi and returns that Observable of
 * ThemeEntity unchanged, adding no filtering, mapping or scheduling.
 */
package app.tour.usecase;

import app.data.repository2.PoiRepository;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;

public final class GetTourUseCase {


    @NotNull
    public Observable<ThemeEntity> execute(@NotNull final TourParams params) {

        Observable tripsForTour = repository.loadPoi(params.getTourId());
        return tripsForTour;
    }

    private final PoiRepository repository;

    public GetTourUseCase(@NotNull PoiRepository repository) {
        this.repository = repository;
    }

    /**
     * Immutable wrapper for one long id, which is not validated.
     */
    public static final class TourParams {

        private final long tourId;


        public long getTourId() {
            return this.tourId;
        }

        public TourParams(long tourId) {
            this.tourId = tourId;
        }
    }
}
