/*
 * Loads report summaries for a day by passing the offset and date from Params straight to the
 * report repository and returning its stream unchanged.
 */
package app.tour.usecase;

import app.data.repository2.ReportRepository;
import fr.galmezo.apptourism.domain.model.PoiResume;
import io.reactivex.Observable;
import java.util.Date;
import java.util.List;

public class GetDailyEvents {
    private final ReportRepository repository;

    public GetDailyEvents(final ReportRepository repository) {
        this.repository = repository;
    }

    /**
     * Immutable holder of the two arguments. How the offset combines with the date is left to the
     * repository.
     */
    public static class Params {
        private final int dayOffset;
        private final Date date;

        public Params(int dayOffset, Date date) {
            this.dayOffset = dayOffset;
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public int getDayOffset() {
            return dayOffset;
        }
    }

    public Observable<List<PoiResume>> execute(Params params) {
        return repository.loadReports(params.getDayOffset(), params.getDate());
    }
}
