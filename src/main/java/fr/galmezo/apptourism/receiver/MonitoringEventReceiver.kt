/*
 * Reacts to geofence region events by decoding each region id with TourIdCodec and routing it to a
 * handler for that kind of id. Entries record a zone-entry tracking event, or restart monitoring
 * for the default region. Exits call one AnalyticsService log method per kind, or restart
 * monitoring for a macro region. Periodic events fetch notification messages, consume tour steps
 * or update trip and race progress. Dependencies are injected by onEventReceived as dagger.Lazy
 * wrappers and read through getter properties. Asynchronous work is built as Rx Completable chains
 * that end with subscribeByAsync(goAsync()) and asOneShot().
 */
package fr.galmezo.apptourism.receiver

import android.content.Context
import e.a.b.f.tracking.AnalyticsTracker
import e.a.b.f.tracking.EventFactory
import e.a.b.f.tracking.TrackingTarget
import app.data.service.AnalyticsService
import app.data.service.Monitoring
import app.tour.usecase.GetPoiNotificationUseCase
import app.tour.usecase.GetStepNotificationUseCase
import app.tour.usecase.GetTourNotification
import app.tour.usecase.GetTourTitle
import app.tour.consume.TourStepConsumer
import app.tour.progress.TourProgressUpdate
import app.tour.progress.TripStartUpdate
import app.monitoring.TourIdCodec
import app.core.resource.subscribeByAsync
import app.core.util.asOneShot
import app.rx.threading.completableOnIo
import app.rx.threading.singleFromBgToUI
import app.rx.threading.singleOnIo
import app.core.util.toSingleOptional
import app.event.receiver.RegionEventReceiver
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.app.MyAppDelegate
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.region.XPDRegion
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * [BroadcastReceiver] to monitor when a geofence is reached, using [RegionEventReceiver] info.
 *
 * It can notify the user about tours, steps, points of interest and cities if these exist for the
 * given geofence, and track this info with the tracking service.
 */
class MonitoringEventReceiver : RegionEventReceiver() {

    /**
     * Every dependency is held as a dagger.Lazy; the matching getter property calls get() on each
     * access, which builds the object on the first call and returns that same instance afterwards.
     */
    @Inject
    lateinit var notificationServiceLazy: dagger.Lazy<AnalyticsService>

    @Inject
    lateinit var trackingServiceLazy: dagger.Lazy<AnalyticsTracker>

    @Inject
    lateinit var monitoringServiceLazy: dagger.Lazy<Monitoring>

    @Inject
    lateinit var consumeTourStepLazy: dagger.Lazy<TourStepConsumer>

    @Inject
    lateinit var getTourNotificationMessageLazy: dagger.Lazy<GetTourNotification>

    @Inject
    lateinit var getPoiNotificationMessageLazy: dagger.Lazy<GetPoiNotificationUseCase>

    @Inject
    lateinit var getStepNotificationMessageLazy: dagger.Lazy<GetStepNotificationUseCase>

    @Inject
    lateinit var getCityNameLazy: dagger.Lazy<GetTourTitle>

    @Inject
    lateinit var updateLudicTripReachedLazy: dagger.Lazy<TripStartUpdate>

    @Inject
    lateinit var updateLudicRacePointReachedLazy: dagger.Lazy<TourProgressUpdate>

    /**
     * These getters must only be read after onEventReceived has injected the lateinit fields;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private val getTourNotificationMessage: GetTourNotification get() = getTourNotificationMessageLazy.get()

    private val monitoringService: Monitoring get() = monitoringServiceLazy.get()
    private val notificationService: AnalyticsService get() = notificationServiceLazy.get()
    private val trackingService: AnalyticsTracker get() = trackingServiceLazy.get()
    private val updateLudicRacePointReached get() = updateLudicRacePointReachedLazy.get()
    private val updateLudicTripReached get() = updateLudicTripReachedLazy.get()

    /**
     * Branches are tested top to bottom and only the first matching predicate runs. Only the
     * default-key branch starts asynchronous work; the others synchronously track an enter-zone
     * event with the id parsed from the region key.
     */
    override fun onRegionEntered(context: Context, region: XPDRegion) {
        val id = region.id
        try {
            when {
                // goAsync() hands the broadcast's PendingResult to subscribeByAsync so the
                // monitoring restart on the io scheduler can outlive this call.
                TourIdCodec.isDefaultKey(id) -> monitoringService.startMonitoring()
                        .completableOnIo()
                        .subscribeByAsync(goAsync())
                        .asOneShot()
                TourIdCodec.isTourKey(id) -> {
                    val tourId = TourIdCodec.parseTourId(id)
                    trackingService.track(EventFactory.enterZoneEvent(TrackingTarget.Companion.tourTarget(tourId)))
                }
                TourIdCodec.isStepKey(id) -> {
                    val components = TourIdCodec.parseTourStepIds(id)
                    trackingService.track(EventFactory.enterZoneEvent(TrackingTarget.Companion.stepTarget(components.stepId)))
                }
                TourIdCodec.isTourPoiKey(id) -> {
                    val components = TourIdCodec.parseTourPoiIds(id)
                    trackingService.track(EventFactory.enterZoneEvent(TrackingTarget.Companion.poiTarget(components.poiId)))
                }
                TourIdCodec.isPoiKey(id) -> {
                    val poiId = TourIdCodec.parsePoiId(id)
                    trackingService.track(EventFactory.enterZoneEvent(TrackingTarget.Companion.poiTarget(poiId)))
                }
                TourIdCodec.isCityKey(id) -> {
                    val cityId = TourIdCodec.parseCityId(id)
                    trackingService.track(EventFactory.enterZoneEvent(TrackingTarget.Companion.cityTarget(cityId)))
                }
            }
        } catch (e: NumberFormatException) {
            // fail silently on malformed ids
        }
    }

    /**
     * Each kind of exit logs one parsed id: a step key logs its step id, a tour-poi key and a poi
     * key log their poi id, and a tour key logs its tour id. Here the tour key is tested after the
     * step and poi keys, unlike in onRegionEntered, so if an id ever matched more than one
     * predicate the chosen branch would differ between the two handlers.
     */
    override fun onRegionExited(context: Context, region: XPDRegion) {
        val id = region.id
        try {
            when {
                TourIdCodec.isStepKey(id) -> {
                    val components = TourIdCodec.parseTourStepIds(id)
                    notificationService.logSessionStart(components.stepId)
                }
                TourIdCodec.isTourPoiKey(id) -> {
                    val components = TourIdCodec.parseTourPoiIds(id)
                    notificationService.logSessionEnd(components.poiId)
                }
                TourIdCodec.isPoiKey(id) -> {
                    val poiId = TourIdCodec.parsePoiId(id)
                    notificationService.logView(poiId)
                }
                TourIdCodec.isTourKey(id) ->{
                    val tourId = TourIdCodec.parseTourId(id)
                    notificationService.logDismiss(tourId)
                }
                // A macro region exit restarts monitoring, the same call the default region
                // triggers on entry.
                TourIdCodec.isMacroKey(id) -> monitoringService.startMonitoring()
                        .completableOnIo()
                        .subscribeByAsync(goAsync())
                        .asOneShot()
            }
        } catch (e: NumberFormatException) {
            // fail silently on malformed ids
        }
    }

    /**
     * Periodic events carry the heavier work: fetching notification messages, consuming steps and
     * updating trip or race progress. Each branch subscribes once with goAsync() so the work can
     * continue after this method returns.
     */
    override fun onRegionPeriodic(context: Context, region: XPDRegion) {
        val id = region.id
        try {
            when {
                TourIdCodec.isTourKey(id) -> buildTourNotification(TourIdCodec.parseTourId(id))
                        .subscribeByAsync(goAsync())
                        .asOneShot()
                TourIdCodec.isStepKey(id) -> {
                    val components = TourIdCodec.parseTourStepIds(id)
                    // mergeDelayError subscribes to both Completables and waits for both; an error
                    // from consuming the step does not cancel the step notification, or the
                    // reverse, and is only reported once both have finished.
                    Completable.mergeDelayError(
                            listOf(
                                    consumeTourStep(components.tourId, components.stepId),
                                    buildStepNotification(components.tourId, components.stepId)
                            )
                    )
                            .subscribeByAsync(goAsync())
                            .asOneShot()
                }
                TourIdCodec.isTourPoiKey(id) -> {
                    val components = TourIdCodec.parseTourPoiIds(id)
                    buildPoiStepNotification(components.tourId, components.stepId, components.poiId)
                            .subscribeByAsync(goAsync())
                            .asOneShot()
                }
                TourIdCodec.isPoiKey(id) -> buildPoiNotification(TourIdCodec.parsePoiId(id))
                        .subscribeByAsync(goAsync())
                        .asOneShot()
                TourIdCodec.isCityKey(id) -> buildCityNameNotification(TourIdCodec.parseCityId(id))
                        .subscribeByAsync(goAsync())
                        .asOneShot()
                // Trip keys carry a step index and a tour id. The trip update emits whether
                // anything changed; only true logs the destination-reached event, while false
                // completes without logging.
                TourIdCodec.isTourTripKey(id) -> {
                    val tripIds = TourIdCodec.parseTourTripIds(id)
                    consumeLudicTrip(tripIds.stepIndex)
                            .flatMapCompletable { updated ->
                                if (updated) {
                                    buildTripDestinationReached(context, tripIds.tourId)
                                } else {
                                    Completable.complete()
                                }
                            }
                            .subscribeByAsync(goAsync())
                            .asOneShot()
                }
                // Race keys carry a step index and a point index, and both are passed on to the
                // progress update on the io scheduler.
                TourIdCodec.isTourRaceKey(id) -> {
                    val components = TourIdCodec.parseTourRaceIds(id)
                    markLudicRacePointReached(components.stepIndex, components.pointIndex)
                            .subscribeByAsync(goAsync())
                            .asOneShot()
                }
            }
        } catch (e: NumberFormatException) {
            // fail silently on malformed ids
        }
    }

    override fun onRegionsScanned(context: Context, regions: List<XPDRegion>) {
        /* no-op */
    }

    override fun onEventReceived(context: Context) {
        (context.applicationContext as MyAppDelegate)
                .appComponent
                .inject(this)
    }

    override fun onMonitoringError(context: Context, error: MonitoringException) {
        /* no-op */
    }

    /**
     * The message is fetched for the current time, wrapped into a Single of an optional value and
     * moved through singleFromBgToUI. A present message goes to notifyTourReached; an absent one
     * completes without tracking or logging anything.
     */
    private fun buildTourNotification(tourId: Long): Completable {
        return getTourNotificationMessage
                .fetch(GetTourNotification.GetTourNotificationParams(tourId, Date()))
                .toSingleOptional()
                .singleFromBgToUI()
                .flatMapCompletable {
                    it.orNull()
                            ?.let { message -> notifyTourReached(tourId, message) }
                            ?: Completable.complete()
                }
    }

    /**
     * Same shape as buildTourNotification, keyed only by the poi id.
     */
    private fun buildPoiNotification(poiId: Long): Completable {
        return getPoiNotificationMessage.execute(GetPoiNotificationUseCase.PoiNotificationParams(poiId, Date()))
                .toSingleOptional()
                .singleFromBgToUI()
                .flatMapCompletable {
                    it.orNull()
                            ?.let { message -> notifyPoiReached(poiId, message) }
                            ?: Completable.complete()
                }
    }

    /**
     * Fetches the same poi message as buildPoiNotification, but a present message is logged
     * together with the tour and step ids.
     */
    private fun buildPoiStepNotification(tourId: Long, stepId: Long, poiId: Long): Completable {
        return getPoiNotificationMessage.execute(GetPoiNotificationUseCase.PoiNotificationParams(poiId, Date()))
                .toSingleOptional()
                .singleFromBgToUI()
                .flatMapCompletable {
                    it.orNull()
                            ?.let { message -> notifyPoiStepReached(tourId, stepId, poiId, message) }
                            ?: Completable.complete()
                }
    }

    /**
     * Fetches the step message by step id and the current time; the tour id is only used when
     * notifying.
     */
    private fun buildStepNotification(tourId: Long, stepId: Long): Completable {
        return getStepNotificationMessage
                .execute(GetStepNotificationUseCase.StepNotificationParams(stepId, Date()))
                .toSingleOptional()
                .singleFromBgToUI()
                .flatMapCompletable {
                    it.orNull()
                            ?.let { message -> notifyStepReached(tourId, stepId, message) }
                            ?: Completable.complete()
                }
    }

    /**
     * Unlike the other builders, the fetched title is not wrapped in an optional; whatever the
     * Single emits goes straight to notifyCityReached.
     */
    private fun buildCityNameNotification(cityId: Long): Completable {
        return getCityName
                .fetch(GetTourTitle.GetTourTitleParams(cityId))
                .singleFromBgToUI()
                .flatMapCompletable { cityName -> notifyCityReached(cityId, cityName) }
    }

    /**
     * Both strings are read from the context passed to onRegionPeriodic when the Completable is
     * subscribed, not when it is built.
     */
    private fun buildTripDestinationReached(context: Context, tourId: Long): Completable {
        return Completable.fromAction {
            val title = context.getString(R.string.tour_ludicBanner_stepTrip)
            val message = context.getString(R.string.ludic_trip_destinationReached)
            notificationService.logEvent(title, message, tourId)
        }
    }

    /**
     * consumeTourStep in the body resolves to the property declared near the end of the class, not
     * to this method.
     */
    private fun consumeTourStep(tourId: Long, stepId: Long): Completable {
        return consumeTourStep.consumeStep(TourStepConsumer.ConsumeStepParams(tourId, stepId))
                .completableOnIo()
    }

    /**
     * The parameter receives the trip's step index; the emitted Boolean decides whether
     * buildTripDestinationReached runs.
     */
    private fun consumeLudicTrip(stepId: Int): Single<Boolean> {
        return updateLudicTripReached
                .execute(TripStartUpdate.TripParams(stepId))
                .singleOnIo()
    }

    private fun markLudicRacePointReached(stepIndex: Int, pointIndex: Int): Completable {
        return updateLudicRacePointReached
                .execute(TourProgressUpdate.ProgressParams(stepIndex, pointIndex))
                .completableOnIo()
    }

    /**
     * Each notify method defers its work with fromAction until subscription, then tracks a
     * notification-zone event before calling one notificationService log method.
     */
    private fun notifyTourReached(tourId: Long, message: NotificationMessageEntity): Completable {
        return Completable.fromAction {
            trackingService.track(EventFactory.notificationZoneEvent(TrackingTarget.Companion.tourTarget(tourId)))
            notificationService.logScreen(message.title, message.message, tourId)
        }
    }

    private fun notifyStepReached(tourId: Long, stepId: Long, message: NotificationMessageEntity): Completable {
        return Completable.fromAction {
            trackingService.track(EventFactory.notificationZoneEvent(TrackingTarget.Companion.stepTarget(stepId)))
            notificationService.logError(message.title, message.message, tourId, stepId)
        }
    }

    private fun notifyCityReached(cityId: Long, cityName: String): Completable {
        return Completable.fromAction {
            trackingService.track(EventFactory.notificationZoneEvent(TrackingTarget.Companion.cityTarget(cityId)))
            notificationService.logUserAction(cityId, cityName)
        }
    }

    private fun notifyPoiReached(poiId: Long, message: NotificationMessageEntity): Completable {
        return Completable.fromAction {
            trackingService.track(EventFactory.notificationZoneEvent(TrackingTarget.Companion.poiTarget(poiId)))
            notificationService.logSearch(message.title, message.message, poiId)
        }
    }

    /**
     * Tracks the event against the poi target rather than the step, while the log call receives
     * all three ids.
     */
    private fun notifyPoiStepReached(tourId: Long, stepId: Long, poiId: Long, message: NotificationMessageEntity): Completable {
        return Completable.fromAction {
            trackingService.track(EventFactory.notificationZoneEvent(TrackingTarget.Companion.poiTarget(poiId)))
            notificationService.logTiming(message.title, message.message, tourId, stepId, poiId)
        }
    }

    /**
     * The remaining lazy getters follow the same pattern as those near the top of the class.
     */
    private val consumeTourStep get() = consumeTourStepLazy.get()

    private val getCityName: GetTourTitle get() = getCityNameLazy.get()

    private val getPoiNotificationMessage: GetPoiNotificationUseCase get() = getPoiNotificationMessageLazy.get()

    private val getStepNotificationMessage get() = getStepNotificationMessageLazy.get()

    companion object
}
