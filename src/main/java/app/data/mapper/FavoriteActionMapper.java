/*
 * Turns the pending-change fields of a cached favorite into a pending update for the favorite
 * mappers.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoritePendingUpdate;
import app.data.model.ItemAction;

import java.util.Date;

/**
 * Internal mapper used to map action for all favorite mapper
 */
public final class FavoriteActionMapper {
	public static FavoritePendingUpdate mapAction(FavoriteDB db){
		return FavoriteActionMapper.buildAction(db);
	}

	private static FavoritePendingUpdate buildAction(FavoriteDB db) {
		Date localUpdate = db.getLocalUpdate();
		ItemAction action = ItemAction.Companion.fromCode(db.getActionType());
		// Null unless the action code resolves to an action and a local update time is set.
		return action != null && localUpdate != null ? new FavoritePendingUpdate(
				localUpdate,
				action
		) : null;
	}
}
