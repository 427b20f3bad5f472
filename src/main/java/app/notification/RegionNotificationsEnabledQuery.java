/*
 * Reports the tracking service's isTourNotificationEnabled value as a deferred Single. The Params
 * argument only has to be non-null.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class RegionNotificationsEnabledQuery {

  public RegionNotificationsEnabledQuery(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Single<Boolean> fetch(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // The service is queried on every subscription, not when fetch runs. A thrown exception, or a
    // null that a Single cannot emit, becomes an error.
    Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {

      @Override
      public final Boolean call() {
        return configService.isTourNotificationEnabled();
      }
    });
    Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable { co…rNotificationsEnabled() }");
    return single;
  }

  public static final class Params {}

  private final TrackingService configService;
}
