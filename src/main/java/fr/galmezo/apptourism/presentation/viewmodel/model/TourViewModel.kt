package fr.galmezo.apptourism.presentation.viewmodel.model;

import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;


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
    val highlightedPosition: Int?,
    /**
     * tour's steps formed by their id, location, consumption state and number
     */
    val steps: List<NumberedStepViewModel>,

    val pois: List<PoiResume>
) {

    val isInProgress: Boolean
            get() = tour.inProgress

    /**
     * Evaluated once at construction; null whenever the tour content is not ClassicContent.
     */
    private val numberedTour: TourContent.ClassicContent? = tour.content as? TourContent.ClassicContent
    val selectedStep: StepEntity?
            get() {
        // Null when there is no index, no classic content, or the index falls outside the steps,
        // because getOrNull never throws.
        return if (highlightedPosition != null) {
            numberedTour?.steps?.getOrNull(highlightedPosition)
        } else {
            null
        }
    }
}
