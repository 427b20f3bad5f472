package fr.galmezo.apptourism.domain.model.tour

import fr.galmezo.apptourism.domain.model.TaxonomyEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity
import java.util.Date

/**
 * What a tour is made of: either classic steps to visit or the challenges of a ludic tour.
 */
sealed class TourContent {

    /**
     * Steps in visiting order, with the itinerary path and the indoor map links, either of which
     * may be null.
     */
    data class ClassicContent(
            val steps: List<StepEntity>,
            val itineraryUrl: String?,
            val indoorUrl: String?
    ) : TourContent()

    /**
     * Challenges in playing order, with the audiences, the mascot if any and the leaderboard as
     * of lastUpdateDate.
     */
    data class LudicContent(
            val audiences: List<TaxonomyEntity>,
            val mascot: MascotEntity?,
            val steps: List<Challenge>,
            val scores: List<LudicScoreEntity>,
            val lastUpdateDate: Date?
    ) : TourContent()
}
