/*
 * Exposes the tracking service's tour-notification date as a deferred Maybe. The empty Params
 * class only has to be non-null.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Maybe;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class TourNotificationDateQuery {

  public TourNotificationDateQuery(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Maybe<Date> fetch(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // The getter runs once per subscription. A null date makes the Maybe complete empty, and a
    // thrown exception becomes its error.
    Maybe<Date> maybe = Maybe.fromCallable(new Callable<Date>() {

      @Override
      public final Date call() {
        return configService.getTourNotificationDate();
      }
    });
    Intrinsics.checkNotNullExpressionValue(maybe, "Maybe.fromCallable { con…tTourNotificationDate() }");
    return maybe;
  }

  public static final class Params {}

  private final TrackingService configService;
}
