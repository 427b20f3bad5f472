/*
 * Fetches one page of summaries from the report repository: execute passes the page number from
 * PageParams to loadReportsByType and returns its Observable of lists unchanged.
 */
package app.tour.usecase;

import app.data.repository2.ReportRepository;
import fr.galmezo.apptourism.domain.model.PoiResume;
import io.reactivex.Observable;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class GetPagedListUseCase {
    private final ReportRepository repository;

    @NotNull
    public Observable<List<PoiResume>> execute(@NotNull final PageParams params) {
        Observable tripsForTour = repository.loadReportsByType(params.getPage());

        return tripsForTour;
    }

    public GetPagedListUseCase(@NotNull ReportRepository repository) {
        this.repository = repository;
    }

    public static final class PageParams {
        private final int page;
        public final int getPage(){
            return this.page;
        }
        public PageParams(int page) {
            this.page = page;
        }

        // Default-argument form: bit 0 of the mask selects page 0
        public PageParams(int page, int mask, DefaultConstructorMarker marker) {
            // Example: mask 1 with page 5 gives page 0, while mask 0 with page 5 keeps 5; mask
            // bits other than bit 0 are ignored.
            this((mask & 1) != 0 ? 0 : page);
        }

        /**
         * Goes through the masked constructor with bit 0 set, so the first page, 0, is requested.
         */
        public PageParams() {
            this(0, 1, null);
        }
    }
}
