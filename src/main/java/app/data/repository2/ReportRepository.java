package app.data.repository2;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;

import java.util.Date;
import java.util.List;

/**
 * Contract for notification and POI lookups by id, and for paged or type-filtered PoiResume lists.
 */
public interface ReportRepository {

    io.reactivex.Maybe<NotificationEntity> loadStatistic(long id);

    io.reactivex.Maybe<PoiEntity> loadCategories(long id);

    Observable<PoiEntity> loadCategory(long id);

    /**
     * Takes both a page number and a modification date, so an implementation can narrow results to
     * a page and to changes relative to that date.
     */
    Observable<List<PoiResume>> loadReports(int pageNo, Date modificationDate);

    Observable<List<PoiResume>> loadReportsByType(int type);
}
