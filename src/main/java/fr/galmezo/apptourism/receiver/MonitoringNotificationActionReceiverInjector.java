/*
 * Dagger members injector with one static setter, which stores an ObserveLatestResource in the
 * receiver's getTourInProgress field; injectMembers goes through that setter.
 */
package fr.galmezo.apptourism.receiver;

import dagger.MembersInjector;

import app.tour.usecase.ObserveLatestResource;

public final class MonitoringNotificationActionReceiverInjector implements MembersInjector<MonitoringNotificationActionReceiver> {
  public static void injectActionHandler(MonitoringNotificationActionReceiver instance,
      ObserveLatestResource observeLatestResource) {
    instance.getTourInProgress = observeLatestResource;
  }

  @Override
  public void injectMembers(MonitoringNotificationActionReceiver instance) {
    injectActionHandler(instance, (ObserveLatestResource) null);
  }
}
