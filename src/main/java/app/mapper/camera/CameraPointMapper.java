/*
 * Maps a pair of tour summary and step to an AR entity. The id, title and coordinates come from
 * the step, the current order is the step index plus one, and the maximum order comes from the
 * tour's content type. List and optional mapping delegate to the Mapper defaults, passing this
 * mapper.
 */
package app.mapper.camera;

import app.data.mapper.Mapper;
import app.model.camera.AREntity;
import app.core.resource.Optional;

import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPointMapper implements Mapper<Pair<? extends TourResumeEntity, ? extends StepEntity>, AREntity> {
    @Override
    public List<AREntity> mapList(List<? extends Pair<? extends TourResumeEntity, ? extends StepEntity>> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<AREntity> mapOptional(Optional<Pair<? extends TourResumeEntity, ? extends StepEntity>> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public AREntity map(Pair<? extends TourResumeEntity, ? extends StepEntity> o) {
        Intrinsics.checkNotNullParameter(o, "o");
        TourResumeEntity tourResume = o.component1();
        StepEntity step = o.component2();
        // Each branch below overwrites this starting zero or throws.
        int maxOrder = 0;
        TourResumeEntity.ActionType actionType = tourResume.getContent();
        // An indexed action supplies its index as the maximum, a singleton action gives 0, and any
        // other subtype throws NoWhenBranchMatchedException. Step index 2 of a tour with indexed
        // action 5 maps to currentOrder 3 and maxOrder 5.
        if (actionType instanceof TourResumeEntity.ActionType.IndexedAction) {
            maxOrder = ((TourResumeEntity.ActionType.IndexedAction) actionType).getIndex();
        } else if (actionType instanceof TourResumeEntity.ActionType.SingletonAction) {
            maxOrder = 0;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Step index is zero-based, the displayed order starts at 1
        return new AREntity(step.getId(), step.getTitle(), step.getLatitude(),
                step.getLongitude(), step.getIndex() + 1, maxOrder);
    }
}
