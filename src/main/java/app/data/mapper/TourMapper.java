/*
 * Builds the classic content of a tour from its cached record. The steps are converted through the
 * injected step mapper, and the itinerary and indoor URLs are carried over unchanged.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.tour.TourContent.ClassicContent;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TourMapper implements Mapper<TourDB, ClassicContent> {

    /**
     * Converts the tour steps, applied to the whole step list in a single mapList call.
     */
    private final Mapper<StepDB, StepEntity> stepMapper;

    public TourMapper(Mapper<StepDB, StepEntity> stepMapper) {
        Intrinsics.checkNotNullParameter(stepMapper, "stepMapper");
        this.stepMapper = stepMapper;
    }

    @Override
    public List<ClassicContent> mapList(List<? extends TourDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<ClassicContent> mapOptional(Optional<TourDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public ClassicContent map(TourDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // No field is null-checked here. Whatever the record returns for the two URLs, including
        // null, reaches ClassicContent as is.
        return new ClassicContent(
                stepMapper.mapList(o.getSteps()),
                o.getItineraryUrl(),
                o.getIndoorUrl()
        );
    }
}
