package app.data.repository2;

import f.b.a0;

import fr.galmezo.apptourism.domain.model.StaticContent;

import java.util.List;

public interface CategoryRepository {

    /**
     * Preferences as static content lists.
     */
    a0<List<StaticContent>> loadPreferences();

    a0<List<StaticContent>> loadAllPreferences();
}
