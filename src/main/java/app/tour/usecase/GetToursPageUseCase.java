/*
 * Fetches one page of summaries from the POI repository: execute hands the page number from
 * TourPageParams to loadPois and returns its Observable of lists unchanged.
 */
package app.tour.usecase;

import app.data.repository2.PoiRepository;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import io.reactivex.Observable;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class GetToursPageUseCase {

    private final PoiRepository repository;

    public GetToursPageUseCase(@NotNull PoiRepository repository) {
        this.repository = repository;
    }

    @org.jetbrains.annotations.NotNull
    public Observable<List<ThemeResumeEntity>> execute(@NotNull final TourPageParams params) {

        Observable tripsForTour = repository.loadPois(params.getPage());

        return tripsForTour;
    }

    public static final class TourPageParams{
        private final int page;
        public int getPage(){
            return this.page;
        }
        public TourPageParams(int page) {
            this.page = page;
        }

        // Default-argument form: bit 0 of the mask selects page 0
        public TourPageParams(int page, int mask, DefaultConstructorMarker marker) {
            // Example: mask 1 with page 3 gives page 0, while mask 0 with page 3 keeps 3; bits
            // other than bit 0 are ignored.
            this((mask & 1) != 0 ? 0 : page);
        }

        /**
         * Requests the first page through the masked constructor with bit 0 set.
         */
        public TourPageParams() {
            this(0, 1, null);
        }
    }
}
