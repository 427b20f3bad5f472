package app.data.repository2;

import f.b.r;

import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;

import java.util.List;

public interface PoiRepository {

    /**
     * One page of POI summaries; the page number is passed as is.
     */
    r<List<ThemeResumeEntity>> loadPois(int pageNo);

    r<ThemeEntity> loadPoi(long id);
}
