/*
 * Holds one tour the user has started: its id, position, title, optional distance, duration and
 * photo, and a progress value. That value is either a classic step count with an index or a ludic
 * current challenge, and callers tell the two apart with a when over the sealed InProgressContent.
 */
package fr.galmezo.apptourism.domain.model.tour

import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity

/**
 * The tour the user is taking: where it is, its main photo and how far the user has got.
 */
data class TourInProgressEntity(
        val tourId: Long,
        val latitude: Double,
        val longitude: Double,
        val title: String,
        val distance: Double?,
        val duration: Int?,
        val highlighted: Boolean,
        val photo: MediaEntity?,
        val content: InProgressContent
) {

    /**
     * Progress in a classic or a ludic tour; a null current step means the tour is finished.
     */
    sealed class InProgressContent {

        /**
         * currentStepIndex counts from 0 and equals nbSteps once every step is consumed.
         */
        data class ClassicProgress(
                val nbSteps: Int,
                val currentStepIndex: Int,
                val currentStep: StepResumeEntity?
        ) : InProgressContent() {
            /**
             * The current step counted from 1, as shown to the user.
             */
            val currentStepNumber: Int
                get() = currentStepIndex + 1
        }

        /**
         * Ludic progress keeps no count or index, so the current challenge alone, or its absence,
         * is all the progress there is.
         */
        data class LudicProgress(
                val currentStep: Challenge?
        ) : InProgressContent()
    }
}
