/*
 * Maps a cached favorite to a domain favorite holding only its id, update time and pending action,
 * without mapping the referenced poi or tour.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import app.cache.mapper.favorite.FavoriteMappingsKt;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

/**
 * Simple favorite mapper, retrieve only fav item
 */
public final class SimpleFavoriteMapper implements Mapper<FavoriteDB, FavoriteEntity> {
	@Override
	public List<FavoriteEntity> mapList(@NotNull List<? extends FavoriteDB> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<FavoriteEntity> mapOptional(@NotNull Optional<FavoriteDB> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public FavoriteEntity map(@NotNull FavoriteDB o) {
		// The id is required and parsed through the favorite id factory; the pending action comes
		// from FavoriteActionMapper and is null when nothing is pending.
		return new FavoriteEntity(
				FavoriteMappingsKt.fromStringId(FavoriteId.FACTORY, Objects.requireNonNull(o.getId())),
				o.getUpdate(),
				FavoriteActionMapper.mapAction(o)
		);
	}
}
