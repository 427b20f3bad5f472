/*
 * Sends tracking events to an AnalyticsLogger, but holds them in a queue until the saved criteria
 * have loaded and the criteria profile has been set as a user property. The constructor subscribes
 * on the io scheduler to the criteria stream. Each emission sets that property and calls flush,
 * and flush drains the queue only the first time. track either logs at once or queues, and it does
 * both under the queue's lock.
 */
package e.a.b.f.tracking;

import app.core.util.OneShotExtensionsKt;
import app.model.type.profile.ProfileMapperKt;
import app.data.model.Profile;
import app.tour.usecase.GetAllItemsUseCase;
import app.analytics.AnalyticsLogger;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class AnalyticsTrackerImpl implements AnalyticsTracker {

  private final AnalyticsLogger tracker;
  private final Queue<TrackingEvent> pendingEvents;
  /**
   * Becomes true once, in flush, and is never reset.
   */
  private AtomicBoolean started;

  public AnalyticsTrackerImpl(AnalyticsLogger tracker, GetAllItemsUseCase getRefreshableSavedCriteria) {
    this.tracker = tracker;
    pendingEvents = new LinkedList<>();
    started = new AtomicBoolean(false);
    // CriteriaErrorFallback turns a failed load into an empty CriteriaEntity, so a failure still
    // reaches the handler below and releases the queued events.
    Observable<CriteriaEntity> savedCriteria = getRefreshableSavedCriteria.execute(new GetAllItemsUseCase.NoParams())
      .onErrorReturn(CriteriaErrorFallback.INSTANCE)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    // Errors that still reach the subscriber are passed to RxJavaPlugins.onError, wrapped in
    // OnErrorNotImplementedException.
    OneShotExtensionsKt.asOneShot(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(savedCriteria, error -> { io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, criteria -> {
      Profile profile = criteria.getProfile();
      this.tracker.setUserProperty(
        "criteria_profile",
        profile != null ? TrackingNamesKt.getTrackingName(ProfileMapperKt.toProfile(profile)) : null
      );
      flush();
      return Unit.INSTANCE;
    }));
  }

  // Sends the events queued before the criteria profile was known, once.
  private void flush() {
    // compareAndSet lets only the first criteria emission drain the queue; later emissions update
    // the property but log nothing here.
    if (started.compareAndSet(false, true)) {
      TrackingEvent event;
      // The lock is held only around each poll and not around logEvent, so track callers are not
      // blocked while events are sent.
      synchronized (pendingEvents) {
        event = pendingEvents.poll();
      }
      while (event != null) {
        tracker.logEvent(event);
        synchronized (pendingEvents) {
          event = pendingEvents.poll();
        }
      }
    }
  }

  @Override
  public void track(TrackingEvent event) {
    synchronized (pendingEvents) {
      // An event that arrives while the queue still holds entries is appended even after started
      // is set, so flush sends it rather than letting it skip ahead of waiting events.
      if (pendingEvents.isEmpty()) {
        if (started.get()) {
          tracker.logEvent(event);
        } else {
          pendingEvents.offer(event);
        }
      } else {
        pendingEvents.offer(event);
      }
    }
  }

  @Override
  public void trackScreen(String screenName) {
    // Screen views all use the event name "screen", with the screen name as content_type.
    track(TrackingEventKt.trackingEvent("screen", params -> {
      params.setContentType(screenName);
      return Unit.INSTANCE;
    }));
  }

  @Override
  public void trackScreenItem(String screenName, TrackingTarget itemId) {
    track(TrackingEventKt.trackingEvent("screen", params -> {
      params.setContentType(screenName);
      params.setItemId(itemId.toString());
      return Unit.INSTANCE;
    }));
  }

}
