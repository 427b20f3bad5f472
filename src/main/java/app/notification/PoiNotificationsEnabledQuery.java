/*
 * Returns the tracking service's isPoiNotificationEnabled value as a deferred Single. The Params
 * argument only has to be non-null.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PoiNotificationsEnabledQuery {

  public PoiNotificationsEnabledQuery(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Single<Boolean> fetch(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // The flag is read again on each subscription. A thrown exception, or a null that a Single
    // cannot emit, is delivered as an error.
    Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {

      @Override
      public final Boolean call() {
        return configService.isPoiNotificationEnabled();
      }
    });
    Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable { co…iNotificationsEnabled() }");
    return single;
  }

  public static final class Params {}

  private final TrackingService configService;
}
