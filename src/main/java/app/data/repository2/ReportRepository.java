package app.data.repository2;

import f.b.r;

import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;

import java.util.Date;
import java.util.List;

public interface ReportRepository {

    f.b.l<NotificationEntity> loadStatistic(long id);

    f.b.l<PoiEntity> loadCategories(long id);

    r<PoiEntity> loadCategory(long id);

    /**
     * One page of reports; the date is passed along with the page number.
     */
    r<List<PoiResume>> loadReports(int pageNo, Date modificationDate);

    /**
     * Reports filtered by an int type code.
     */
    r<List<PoiResume>> loadReportsByType(int type);
}
