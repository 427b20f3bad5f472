/*
 * Maps a cached hour period to a domain hour period by copying its start and end; list and
 * optional mapping go through the shared Mapper defaults.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.domain.model.HourPeriod;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class HourPeriodMapper implements Mapper<HourPeriodDB, HourPeriod> {
	@Override
	public List<HourPeriod> mapList(@NotNull List<? extends HourPeriodDB> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<HourPeriod> mapOptional(@NotNull Optional<HourPeriodDB> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public HourPeriod map(@NotNull HourPeriodDB o) {
		// Both bounds are required; a missing start or end throws NullPointerException instead of
		// giving a half-open period.
		return new HourPeriod(
				Objects.requireNonNull(o.getStart()),
				Objects.requireNonNull(o.getEnd())
		);
	}
}
