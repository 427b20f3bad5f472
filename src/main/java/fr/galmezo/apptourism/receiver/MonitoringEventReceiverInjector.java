/*
 * Dagger members injector for MonitoringEventReceiver: ten static setters each assign one Dagger
 * Lazy field on the receiver, and injectMembers calls all ten in turn. Because the fields hold
 * Lazy wrappers, the use cases, services and tracker behind them are created only when the
 * receiver first calls get(), and later calls return that same instance. Which field a setter
 * fills follows from its body and parameter type, not from its name; for example, injectClock
 * fills monitoringServiceLazy with a Lazy<Monitoring>.
 */
package fr.galmezo.apptourism.receiver;

import dagger.Lazy;
import dagger.MembersInjector;

import e.a.b.f.tracking.AnalyticsTracker;
import app.data.service.AnalyticsService;
import app.data.service.Monitoring;
import app.tour.usecase.GetPoiNotificationUseCase;
import app.tour.usecase.GetStepNotificationUseCase;
import app.tour.usecase.GetTourNotification;
import app.tour.usecase.GetTourTitle;
import app.tour.consume.TourStepConsumer;
import app.tour.progress.TourProgressUpdate;
import app.tour.progress.TripStartUpdate;

public final class MonitoringEventReceiverInjector implements MembersInjector<MonitoringEventReceiver> {
  /**
   * Fills consumeTourStepLazy; the TourStepConsumer is resolved on the receiver's first get().
   */
  public static void injectAnalyticsTracker(MonitoringEventReceiver instance,
      Lazy<TourStepConsumer> consumeTourStepLazy) {
    instance.consumeTourStepLazy = consumeTourStepLazy;
  }

  /**
   * Sets getCityNameLazy with a GetTourTitle lazy.
   */
  public static void injectPreferences(MonitoringEventReceiver instance,
      Lazy<GetTourTitle> cityNameLazy) {
    instance.getCityNameLazy = cityNameLazy;
  }

  /**
   * Sets getPoiNotificationMessageLazy.
   */
  public static void injectEventLogger(MonitoringEventReceiver instance,
      Lazy<GetPoiNotificationUseCase> poiNotificationMessageLazy) {
    instance.getPoiNotificationMessageLazy = poiNotificationMessageLazy;
  }

  /**
   * Sets getStepNotificationMessageLazy.
   */
  public static void injectNotifier(MonitoringEventReceiver instance,
      Lazy<GetStepNotificationUseCase> stepNotificationMessageLazy) {
    instance.getStepNotificationMessageLazy = stepNotificationMessageLazy;
  }

  /**
   * Sets getTourNotificationMessageLazy.
   */
  public static void injectScheduler(MonitoringEventReceiver instance,
      Lazy<GetTourNotification> tourNotificationMessageLazy) {
    instance.getTourNotificationMessageLazy = tourNotificationMessageLazy;
  }

  /**
   * Fills monitoringServiceLazy with a Lazy<Monitoring>.
   */
  public static void injectClock(MonitoringEventReceiver instance,
      Lazy<Monitoring> monitoringServiceLazy) {
    instance.monitoringServiceLazy = monitoringServiceLazy;
  }

  /**
   * Fills notificationServiceLazy, whose type is Lazy<AnalyticsService>.
   */
  public static void injectSessionManager(MonitoringEventReceiver instance,
      Lazy<AnalyticsService> notificationServiceLazy) {
    instance.notificationServiceLazy = notificationServiceLazy;
  }

  /**
   * Fills trackingServiceLazy with the AnalyticsTracker lazy.
   */
  public static void injectConfig(MonitoringEventReceiver instance,
      Lazy<AnalyticsTracker> trackingServiceLazy) {
    instance.trackingServiceLazy = trackingServiceLazy;
  }

  /**
   * Fills updateLudicRacePointReachedLazy with a Lazy<TourProgressUpdate>.
   */
  public static void injectEventSink(MonitoringEventReceiver instance,
      Lazy<TourProgressUpdate> updateLudicRacePointReachedLazy) {
    instance.updateLudicRacePointReachedLazy = updateLudicRacePointReachedLazy;
  }

  /**
   * Fills updateLudicTripReachedLazy with a Lazy<TripStartUpdate>.
   */
  public static void injectEventQueue(MonitoringEventReceiver instance,
      Lazy<TripStartUpdate> updateLudicTripReachedLazy) {
    instance.updateLudicTripReachedLazy = updateLudicTripReachedLazy;
  }

  @Override
  public void injectMembers(MonitoringEventReceiver instance) {
    // The order of these calls does not matter, because each setter writes a distinct field and
    // none reads another.
    injectAnalyticsTracker(instance, (Lazy<TourStepConsumer>) null);
    injectPreferences(instance, (Lazy<GetTourTitle>) null);
    injectEventLogger(instance, (Lazy<GetPoiNotificationUseCase>) null);
    injectNotifier(instance, (Lazy<GetStepNotificationUseCase>) null);
    injectScheduler(instance, (Lazy<GetTourNotification>) null);
    injectClock(instance, (Lazy<Monitoring>) null);
    injectSessionManager(instance, (Lazy<AnalyticsService>) null);
    injectConfig(instance, (Lazy<AnalyticsTracker>) null);
    injectEventSink(instance, (Lazy<TourProgressUpdate>) null);
    injectEventQueue(instance, (Lazy<TripStartUpdate>) null);
  }
}
