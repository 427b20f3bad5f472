/*
 * Exposes the tracking service's city-notification date as a deferred Maybe. The Params argument
 * only has to be non-null.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Maybe;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CityNotificationDateQuery {

  public CityNotificationDateQuery(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Maybe<Date> fetch(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // The getter runs on each subscription, not when fetch is called. A null date makes the Maybe
    // complete empty, and a thrown exception becomes its error.
    Maybe<Date> maybe = Maybe.fromCallable(new Callable<Date>() {

      @Override
      public final Date call() {
        return configService.getCityNotificationDate();
      }
    });
    Intrinsics.checkNotNullExpressionValue(maybe, "Maybe.fromCallable { con…tCityNotificationDate() }");
    return maybe;
  }

  public static final class Params {}

  private final TrackingService configService;
}
