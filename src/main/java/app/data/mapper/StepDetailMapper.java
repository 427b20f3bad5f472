/*
 * Maps a cached tour step to a detailed step that carries its main poi and media lists. map reads
 * the current profile id from the tracking service to pick the per-profile description and
 * anecdote. It converts the first poi through the injected poi mapper. It converts photos, videos
 * and audios through the media mapper.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;
import app.core.resource.Optional;
import app.data.service.TrackingService;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class StepDetailMapper implements Mapper<StepDB, StepWithMainPoiEntity> {
	private final Mapper<PoiDB, PoiEntity> poiMapper;
	private final Mapper<MediaDB, MediaEntity> mediaMapper;
	/**
	 * Supplies the profile id; it is read on every map call, so a profile change takes effect on
	 * the next mapping.
	 */
	private final TrackingService configService;

	public StepDetailMapper(
			Mapper<PoiDB, PoiEntity> poiMapper,
			Mapper<MediaDB, MediaEntity> mediaMapper,
			TrackingService configService
	) {
		this.poiMapper = poiMapper;
		this.mediaMapper = mediaMapper;
		this.configService = configService;
	}

	@Override
	public List<StepWithMainPoiEntity> mapList(@NotNull List<? extends StepDB> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<StepWithMainPoiEntity> mapOptional(@NotNull Optional<StepDB> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public StepWithMainPoiEntity map(@NotNull StepDB o) {
		// The profile id is read once per step and picks the description and anecdote for that
		// track; a missing map or a missing key both give null.
		Long profileId = this.configService.getProfileId();

		// Id, coordinates and title are required and throw NullPointerException when missing. The
		// first entry of getPois is the main poi and must be non-null. Consumed is copied
		// unchanged.
		return new StepWithMainPoiEntity(
				Objects.requireNonNull(o.getId()),
				Objects.requireNonNull(o.getLatitude()),
				Objects.requireNonNull(o.getLongitude()),
				Objects.requireNonNull(o.getTitle()),
				o.getDescriptions() == null ? null : o.getDescriptions().get(profileId),
				o.getAnecdotes() == null ? null : o.getAnecdotes().get(profileId),
				this.poiMapper.map(Objects.requireNonNull(o.getPois().first())),
				this.mediaMapper.mapList(o.getPhotos()),
				this.mediaMapper.mapList(o.getVideos()),
				this.mediaMapper.mapList(o.getAudios()),
				o.isConsumed()
		);
	}
}
