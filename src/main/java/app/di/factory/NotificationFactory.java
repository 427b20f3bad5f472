/*
 * Supplies the mapper from NotificationMessageDB to NotificationMessageEntity by passing a
 * TrackingService and an hour-period mapper to CacheModule.provideNotificationMessageMapper. Both
 * inputs stay as providers until get() runs. proxyNotification then resolves them in order, the
 * source first and the hours mapper second. provideNotificationMessageMapper makes the module call
 * and rejects a null result.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.domain.model.HourPeriod;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationFactory implements Provider<Mapper<NotificationMessageDB, NotificationMessageEntity>> {
  private final CacheModule module;

  private final Provider<TrackingService> sourceProvider;

  /**
   * Yields the HourPeriodDB-to-HourPeriod mapper that the module receives as its second argument.
   */
  private final Provider<Mapper<HourPeriodDB, HourPeriod>> hoursProvider;

  public NotificationFactory(CacheModule module, Provider<TrackingService> sourceProvider,
      Provider<Mapper<HourPeriodDB, HourPeriod>> hoursProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.hoursProvider = hoursProvider;
  }

  @Override
  public Mapper<NotificationMessageDB, NotificationMessageEntity> get() {
    return proxyNotification(module, sourceProvider, hoursProvider);
  }

  public static NotificationFactory create(CacheModule module,
      Provider<TrackingService> sourceProvider,
      Provider<Mapper<HourPeriodDB, HourPeriod>> hoursProvider) {
    return new NotificationFactory(module, sourceProvider, hoursProvider);
  }

  public static Mapper<NotificationMessageDB, NotificationMessageEntity> proxyNotification(
      CacheModule module, Provider<TrackingService> sourceProvider,
      Provider<Mapper<HourPeriodDB, HourPeriod>> hoursProvider) {
    // This factory caches nothing: each get() resolves both providers again and asks the module
    // anew.
    return provideNotificationMessageMapper(module, sourceProvider.get(), hoursProvider.get());
  }

  public static Mapper<NotificationMessageDB, NotificationMessageEntity> provideNotificationMessageMapper(
      CacheModule module, TrackingService source, Mapper<HourPeriodDB, HourPeriod> hoursMapper) {
    // A null from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationMessageMapper(source, hoursMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
