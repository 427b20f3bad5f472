/*
 * Takes a tracking service and throws if it is null. It does nothing else with it.
 */
package app.notification;

import app.data.service.TrackingService;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigOnlyHolder {

  public ConfigOnlyHolder(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
  }
}
