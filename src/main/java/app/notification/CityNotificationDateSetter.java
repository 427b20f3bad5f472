/*
 * Stores the date from DateParams through the tracking service's setPoiNotificationDate. The call
 * is wrapped in a Completable, so nothing is written until it is subscribed.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CityNotificationDateSetter {

  public CityNotificationDateSetter(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Completable save(DateParams params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // Every subscription repeats the write with the same captured params. An exception from the
    // service arrives as the Completable's error.
    Completable completable = Completable.fromAction(new Action() {

      @Override
      public final void run() {
        getConfigService().setPoiNotificationDate(params.getDate());
      }
    });
    Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {…cationDate(params.date) }");
    return completable;
  }

  public static final class DateParams {
    private final Date date;

    public final Date getDate() {
      return date;
    }

    /**
     * A null date is refused here with a throw, so run() always hands the service a non-null Date.
     */
    public DateParams(Date date) {
      Intrinsics.checkNotNullParameter(date, "date");
      this.date = date;
    }
  }

  private final TrackingService configService;

  public final TrackingService getConfigService() {
    return configService;
  }
}
