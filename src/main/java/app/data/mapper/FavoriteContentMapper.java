/*
 * Maps a cached favorite to a domain favorite that carries the content it points at, plus its
 * update time and pending action. The injected poi or tour mapper builds that content. map builds
 * the id, resolves the content through mapContent and takes the pending update from
 * FavoriteActionMapper. The list and optional forms delegate to the shared Mapper defaults.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.DealMarker;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import app.cache.mapper.favorite.FavoriteMappingsKt;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class FavoriteContentMapper implements Mapper<FavoriteDB, FavoriteWithContentEntity> {
	private final Mapper<PoiDB, PoiResume> poiMapper;
	private final Mapper<TourDB, TourResumeEntity> tourMapper;

	public FavoriteContentMapper(
			Mapper<PoiDB, PoiResume> poiMapper,
			Mapper<TourDB, TourResumeEntity> tourMapper
	) {
		this.poiMapper = poiMapper;
		this.tourMapper = tourMapper;
	}

	/**
	 * A poi wins when both references are set. A favorite with neither fails with
	 * IllegalArgumentException, which map lets reach the caller.
	 */
	private DealMarker mapContent(FavoriteDB db) {
		if (db.getPoi() != null) return this.poiMapper.map(Objects.requireNonNull(db.getPoi()));
		else if (db.getTour() != null) return this.tourMapper.map(Objects.requireNonNull(db.getTour()));
		else throw new IllegalArgumentException("Favorite is not referencing content");
	}

	@Override
	public List<FavoriteWithContentEntity> mapList(@NotNull List<? extends FavoriteDB> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<FavoriteWithContentEntity> mapOptional(@NotNull Optional<FavoriteDB> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public FavoriteWithContentEntity map(@NotNull FavoriteDB o) {
		// The id must be non-null or requireNonNull throws NullPointerException; the update time
		// and pending action may be null.
		return new FavoriteWithContentEntity(
				FavoriteMappingsKt.fromStringId(FavoriteId.FACTORY, Objects.requireNonNull(o.getId())),
				this.mapContent(o),
				o.getUpdate(),
				FavoriteActionMapper.mapAction(o)
		);
	}
}
