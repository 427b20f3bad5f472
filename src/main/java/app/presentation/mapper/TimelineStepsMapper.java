package app.presentation.mapper;

import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.NumberedStepViewModel;

import java.util.ArrayList;
import java.util.List;

public final class TimelineStepsMapper {
    /**
     * Builds one NumberedStepViewModel per entity in list order, numbered from 1; an empty list
     * gives an empty result.
     */
    public final List<NumberedStepViewModel> toStepViewModels(List<StepEntity> list) {
        ArrayList<NumberedStepViewModel> arrayList = new ArrayList<>(list.size());
        int index = 0;
        for (StepEntity stepEntity : list) {
            // step numbers shown to the user start at 1
            int position = index + 1;
            arrayList.add(new NumberedStepViewModel(stepEntity.getId(), stepEntity.getLocation(), stepEntity.isConsumed(), position));
            // Index advances to the number just used, so three steps get 1, 2 and 3.
            index = position;
        }
        return arrayList;
    }
}
