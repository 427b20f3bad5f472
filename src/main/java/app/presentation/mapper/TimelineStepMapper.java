/*
 * Reduces a step entity to a timeline entry holding only its consumed flag and title, matching the
 * step mapper type ItineraryMapper takes; the bulk helpers come from the Mapper defaults.
 */
package app.presentation.mapper;

import app.core.resource.Optional;
import app.data.mapper.Mapper;

import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep;

import java.util.List;

public final class TimelineStepMapper implements Mapper<StepEntity, TimelineStep> {
    @Override
    public List mapList(List list) {
        return Mapper.MapperDefaults.mapList(this, list);
    }

    @Override
    public Optional mapOptional(Optional optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public TimelineStep map(StepEntity stepEntity) {
        return new TimelineStep(stepEntity.isConsumed(), stepEntity.getTitle());
    }
}
