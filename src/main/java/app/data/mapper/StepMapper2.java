/*
 * Maps a cached tour step to a short step summary with its id, coordinates, title, index and
 * consumed flag, leaving out descriptions, pois and media.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class StepMapper2 implements Mapper<StepDB, StepResumeEntity> {
	@Override
	public List<StepResumeEntity> mapList(@NotNull List<? extends StepDB> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<StepResumeEntity> mapOptional(@NotNull Optional<StepDB> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public StepResumeEntity map(@NotNull StepDB o) {
		// Id, coordinates and title are required and throw NullPointerException when absent; index
		// and consumed are copied as they are.
		return new StepResumeEntity(
				Objects.requireNonNull(o.getId()),
				Objects.requireNonNull(o.getLatitude()),
				Objects.requireNonNull(o.getLongitude()),
				Objects.requireNonNull(o.getTitle()),
				o.getIndex(),
				o.isConsumed()
		);
	}
}
