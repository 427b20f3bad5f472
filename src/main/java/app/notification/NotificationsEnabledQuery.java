/*
 * Reports the tracking service's isCityNotificationEnabled value as a deferred Single. The Params
 * argument only has to be non-null.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsEnabledQuery {

  public NotificationsEnabledQuery(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Single<Boolean> fetch(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // The flag is read afresh on each subscription. A thrown exception, or a null that a Single
    // cannot emit, is delivered as an error.
    Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {

      @Override
      public final Boolean call() {
        return configService.isCityNotificationEnabled();
      }
    });
    Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable { co…yNotificationsEnabled() }");
    return single;
  }

  public static final class Params {}

  private final TrackingService configService;
}
