/*
 * Dagger members injector for StopInProgressTourBroadcastReceiver: injectTourHandler stores a
 * StopTourInProgress in the receiver's stopTourInProgress field, and injectMembers delegates to
 * it.
 */
package fr.galmezo.apptourism.receiver;

import dagger.MembersInjector;

import app.tour.usecase.StopTourInProgress;

public final class StopTourReceiverInjector implements MembersInjector<StopInProgressTourBroadcastReceiver> {
  public static void injectTourHandler(StopInProgressTourBroadcastReceiver instance,
      StopTourInProgress stopTourInProgress) {
    instance.stopTourInProgress = stopTourInProgress;
  }

  @Override
  public void injectMembers(StopInProgressTourBroadcastReceiver instance) {
    injectTourHandler(instance, (StopTourInProgress) null);
  }
}
