package app.data.service;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

public interface ExportService {

    /**
     * Share or export one favorite's route.
     */
    f.b.b_2 shareRoute(FavoriteId favoriteId);

    f.b.b_2 exportRoute(FavoriteId favoriteId);
}
