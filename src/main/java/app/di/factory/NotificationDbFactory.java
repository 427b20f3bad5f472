/*
 * Supplies the NotificationDB-to-NotificationEntity mapper from
 * CacheModule.provideNotificationMapper, which is given a
 * NotificationMessageDB-to-NotificationMessageEntity mapper. That inner mapper comes from a
 * provider that the proxy method resolves at each get(), and the result is passed to the module. A
 * null from the module is rejected.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;

import javax.inject.Provider;

public final class NotificationDbFactory implements Provider<Mapper<NotificationDB, NotificationEntity>> {
  private final CacheModule module;

  /**
   * Stored unresolved: it is first called during get() and never in the constructor.
   */
  private final Provider<Mapper<NotificationMessageDB, NotificationMessageEntity>> notificationMessageMapperProvider;

  public NotificationDbFactory(CacheModule module,
      Provider<Mapper<NotificationMessageDB, NotificationMessageEntity>> notificationMessageMapperProvider) {
    this.module = module;
    this.notificationMessageMapperProvider = notificationMessageMapperProvider;
  }

  @Override
  public Mapper<NotificationDB, NotificationEntity> get() {
    return provideNotificationDbProxy(module, notificationMessageMapperProvider);
  }

  public static NotificationDbFactory create(CacheModule module,
      Provider<Mapper<NotificationMessageDB, NotificationMessageEntity>> notificationMessageMapperProvider) {
    return new NotificationDbFactory(module, notificationMessageMapperProvider);
  }

  public static Mapper<NotificationDB, NotificationEntity> provideNotificationDbProxy(
      CacheModule instance,
      Provider<Mapper<NotificationMessageDB, NotificationMessageEntity>> notificationMessageMapperProvider) {
    // The message mapper is resolved anew on every call and handed straight to the module.
    return provideNotificationDb(instance, notificationMessageMapperProvider.get());
  }

  public static Mapper<NotificationDB, NotificationEntity> provideNotificationDb(CacheModule instance,
      Mapper<NotificationMessageDB, NotificationMessageEntity> notificationMessageMapper) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNotificationMapper(notificationMessageMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
