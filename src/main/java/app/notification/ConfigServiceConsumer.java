/*
 * Requires a non-null tracking service, throwing otherwise. It keeps no reference and has no other
 * behaviour.
 */
package app.notification;

import app.data.service.TrackingService;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigServiceConsumer {

  public ConfigServiceConsumer(TrackingService configService) {
    Intrinsics.checkNotNullParameter(configService, "configService");
  }
}
