/*
 * Passes the boolean from EnabledParams to the tracking service's setTourNotificationEnabled
 * inside a Completable, so the flag changes only when that Completable is subscribed.
 */
package app.notification;

import app.data.service.TrackingService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class CityNotificationsEnabledSetter {

  public CityNotificationsEnabledSetter(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
    this.configService = configService;
  }

  public Completable save(EnabledParams params) {
    Intrinsics.checkNotNullParameter(params, "params");

    // The write is repeated on each subscription with the captured flag. A failure in the service
    // is reported through the Completable's error path instead of thrown from save.
    Completable completable = Completable.fromAction(new Action() {

      @Override
      public final void run() {
        getConfigService().setTourNotificationEnabled(params.getEnabled());
      }
    });
    Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {…Enabled(params.enabled) }");
    return completable;
  }

  public static final class EnabledParams {
    private final boolean enabled;

    public final boolean getEnabled() {
      return enabled;
    }

    public EnabledParams(boolean enabled) {
      this.enabled = enabled;
    }
  }

  private final TrackingService configService;

  public final TrackingService getConfigService() {
    return configService;
  }
}
