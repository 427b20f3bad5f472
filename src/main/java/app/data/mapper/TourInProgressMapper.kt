/*
 * Turns a cached tour into a TourInProgressEntity that describes how far the user has got. map
 * copies the identity and position fields, computes the distance from the user with GeoDistance
 * CALCULATOR and the tracking, navigation and criteria services, maps the first photo, and hands
 * progress to buildProgress. Progress takes one of two shapes: LudicProgress when the tour has
 * ludic content, or otherwise ClassicProgress, derived from which steps are consumed.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity.InProgressContent;
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity;
import app.core.resource.GeoDistance.CALCULATOR;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;

class TourInProgressMapper(
        private val locationService: NavigationService,
        private val mediaMapper: Mapper<MediaDB, MediaEntity>,
        private val stepResumeMapper: Mapper<StepDB, StepResumeEntity>,
        private val ludicStepMapper: Mapper<LudicStepDB, Challenge>,
        private val configService: TrackingService,
        private val criteriaService: CriteriaService
) : Mapper<TourDB, TourInProgressEntity> {
    override fun map(o: TourDB): TourInProgressEntity? {
        // id, latitude, longitude and title are asserted non-null, so a record missing any of them
        // throws a NullPointerException. photo is null when the photos list is empty.
        return TourInProgressEntity(
                tourId = o.id!!,
                latitude = o.latitude!!,
                longitude = o.longitude!!,
                title = o.title!!,
                distance = o.latitude!!.let { latitude ->
                    o.longitude!!.let { longitude ->
                        CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService, latitude, longitude)
                    }
                },
                duration = o.duration,
                highlighted = o.highlighted,
                photo =
                        o.photos
                                .firstOrNull()
                                ?.let { m -> mediaMapper.map(m) },
                content = buildProgress(o)
        )
    }

    private fun buildProgress(o: TourDB): InProgressContent {
        // For a ludic tour the result is always LudicProgress, so the classic fallback below runs
        // only when ludicContent is null. A missing progress, a null index or an index outside the
        // steps list (getOrNull) gives a null challenge rather than an exception.
        return o.ludicContent
                ?.let { l ->
                    InProgressContent.LudicProgress(
                            l.progress
                                    ?.currentStepIndex
                                    ?.let { s ->
                                        l.steps
                                                .getOrNull(s)
                                                ?.let { dbStep -> ludicStepMapper.map(dbStep) }
                                    }
                    )
                }
                // current step is the first one not yet consumed; when all are consumed it is the step count
                ?: o.steps.indexOfFirst { stepsDB -> !stepsDB.isConsumed() }.let { currentStepIndex ->
                    if (currentStepIndex != -1) {
                        // For example, three steps with only the first consumed give
                        // ClassicProgress(3, 1, summary of the step at index 1).
                        InProgressContent.ClassicProgress(o.steps.size,
                                currentStepIndex,
                                stepResumeMapper.map(o.steps[currentStepIndex]!!)
                        )
                    } else {
                        // An empty step list also lands here, giving ClassicProgress(0, 0, null).
                        InProgressContent.ClassicProgress(o.steps.size,
                                o.steps.size,
                                null
                        )
                    }
                }
    }
}
