/*
 * Offers the tracking service's POI-notification date as a deferred Maybe. The empty Params class
 * only has to be non-null.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Maybe;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PoiNotificationDateQuery {

  public PoiNotificationDateQuery(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Maybe<Date> fetch(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // Nothing is read until subscription, and each subscriber triggers a new read. A null date
    // completes the Maybe empty, and an exception becomes its error.
    Maybe<Date> maybe = Maybe.fromCallable(new Callable<Date>() {

      @Override
      public final Date call() {
        return configService.getPoiNotificationDate();
      }
    });
    Intrinsics.checkNotNullExpressionValue(maybe, "Maybe.fromCallable { con…stPoiNotificationDate() }");
    return maybe;
  }

  public static final class Params {}

  private final TrackingService configService;
}
