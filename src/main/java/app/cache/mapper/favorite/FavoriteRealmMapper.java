/*
 * Converts domain favorites into Realm FavoriteDB records, reusing the record whose string id
 * matches the entity's id and overwriting its type, dates and pending action. List and optional
 * mapping are handed to Mapper.MapperDefaults together with this mapper.
 */
package app.cache.mapper.favorite;

import app.core.resource.Optional;
import app.data.mapper.Mapper;
import app.data.model.ItemAction;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoritePendingUpdate;

import io.realm.Realm;

import java.util.List;

public final class FavoriteRealmMapper implements Mapper {
    private final Realm realm;

    public FavoriteRealmMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public List mapList(List objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional mapOptional(Optional optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public Object map(Object o) {
        return toFavorite((FavoriteEntity) o);
    }

    public FavoriteDB toFavorite(FavoriteEntity fav) {
        FavoriteDB favDB = FavoriteLookupsKt.favoriteById(this.realm, FavoriteMappingsKt.toStringId(fav.getId()));

        favDB.setType(fav.getId().getType().getCode());
        favDB.setUpdate(fav.getUpdatedAt());
        FavoritePendingUpdate pendingUpdate = fav.getPendingUpdate();
        // With no pending update, both the local update time and the action code are stored as
        // null, overwriting values left by an earlier mapping.
        favDB.setLocalUpdate(pendingUpdate != null ? pendingUpdate.getLocalUpdate() : null);
        FavoritePendingUpdate pendingUpdate1 = fav.getPendingUpdate();
        ItemAction actionType = pendingUpdate1 != null ? pendingUpdate1.getActionType() : null;
        favDB.setActionType(actionType != null ? actionType.getCode() : null);

        // link the content only once
        if (favDB.getPoi() == null && favDB.getTour() == null) {
            // A POI favorite gets only the poi link and a TOUR favorite only the tour link. If the
            // target is not stored yet, the link stays null and a later call tries again. Other
            // types set neither link.
            switch (fav.getId().getType()) {
            case POI:
                favDB.setPoi(FavoriteLookupsKt.poiById(favDB.getRealm(), fav.getId().getItemId()));
                break;
            case TOUR:
                favDB.setTour(FavoriteLookupsKt.tourById(favDB.getRealm(), fav.getId().getItemId()));
                break;
            }
        }

        return favDB;
    }
}
