package app.presentation.mapper;

import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourStep;

import java.util.ArrayList;
import java.util.List;

public final class TimelineStepsMapper {
    /**
     * Builds one TourStep per entity in list order, numbered from 1; an empty list gives an empty
     * result.
     */
    public final List<TourStep> toStepViewModels(List<StepEntity> list) {
        ArrayList<TourStep> arrayList = new ArrayList<>(list.size());
        int index = 0;
        for (StepEntity stepEntity : list) {
            // step numbers shown to the user start at 1
            int position = index + 1;
            arrayList.add(new TourStep(stepEntity.getId(), stepEntity.getLocation(), stepEntity.isConsumed(), position));
            // Index advances to the number just used, so three steps get 1, 2 and 3.
            index = position;
        }
        return arrayList;
    }
}
