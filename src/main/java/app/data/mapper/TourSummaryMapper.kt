/*
 * Produces the summary TourResumeEntity for a cached tour. It carries the tour's position, title,
 * in-progress flag, first photo and distance from the user, computed through CALCULATOR with the
 * same services as the in-progress mapper. The action type separates ludic tours, which get
 * SingletonAction, from classic tours, which get an IndexedAction that carries the step count.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import app.core.resource.GeoDistance.CALCULATOR;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;

class TourSummaryMapper(private val locationService: NavigationService,
                        private val mediaMapper: Mapper<MediaDB, MediaEntity>,
                        private val configService: TrackingService,
                        private val criteriaService: CriteriaService
) : Mapper<TourDB, TourResumeEntity> {
    override fun map(o: TourDB): TourResumeEntity? {
        // Arguments are positional, so their order must match the TourResumeEntity constructor.
        // id, latitude, longitude and title are asserted non-null, and the last two arguments are
        // always false and null here.
        return TourResumeEntity(
                o.id!!,
                o.isInProgress,
                o.latitude!!,
                o.longitude!!,
                o.title!!,
                o.latitude!!.let { latitude ->
                    o.longitude!!.let { longitude ->
                        CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService, latitude, longitude)

                    }
                },
                o.duration,
                o.highlighted,
                o.photos.firstOrNull()?.let { mediaMapper.map(it) },
                buildStatus(o), false, null
        )
    }

    private fun buildStatus(o: TourDB): TourResumeEntity.ActionType {
        // Any ludic content selects SingletonAction whatever the step list holds. A classic tour
        // with 5 steps gives IndexedAction(5).
        return if (o.ludicContent != null) TourResumeEntity.ActionType.SingletonAction.INSTANCE else TourResumeEntity.ActionType.IndexedAction(o.steps.size)
    }
}
