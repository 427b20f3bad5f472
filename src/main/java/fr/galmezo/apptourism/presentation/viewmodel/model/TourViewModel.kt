package fr.galmezo.apptourism.presentation.viewmodel.model;

import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.ClassicContent;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;

import java.util.List;

/**
 * View model for tour
 */
data class TourViewModel(
    val tour: TourEntity,
    val progress: Int,

    /**
     *  progressive tour's step represented by timeline
     */
    val timelineSteps: List<TimelineStep>?,
    val nextStepIndex: Int?,
    /**
     * tour's steps formed by their id, location, consumption state and number
     */
    val numberedSteps: List<NumberedStepViewModel>,

    val secondaryPois: List<PoiResume>
) {

    val isCompleted: Boolean
            get() = tour.inProgress

    /**
     * Evaluated once at construction; null whenever the tour content is not ClassicContent.
     */
    private val numberedTour: ClassicContent? = tour.content as? ClassicContent
    val nextStep: StepEntity?
            get() {
        // Null when there is no index, no classic content, or the index falls outside the steps,
        // because getOrNull never throws.
        return if (nextStepIndex != null) {
            numberedTour?.steps?.getOrNull(nextStepIndex)
        } else {
            null
        }
    }
}
