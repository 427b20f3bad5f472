/*
 * Produces a UserFlagsToggle from a SettingsRepository and a LifecycleService through
 * AppModule2.provideAuthSession. get() passes the stored providers to provideInstance, which
 * resolves settings first and lifecycle second. provide then checks the module's result for null,
 * and nothing is cached between calls.
 */
package app.di.factory;

import app.data.repository2.SettingsRepository;
import app.data.service.LifecycleService;
import app.user.session.UserFlagsToggle;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFlagsToggleFactory implements Provider<UserFlagsToggle> {
  private final AppModule2 module;

  private final Provider<SettingsRepository> settingsProvider;

  /**
   * This is the same LifecycleService type that MediaSearchFactory in this package supplies.
   */
  private final Provider<LifecycleService> lifecycleProvider;

  public UserFlagsToggleFactory(AppModule2 module, Provider<SettingsRepository> settingsProvider,
      Provider<LifecycleService> lifecycleProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public UserFlagsToggle get() {
    return provideInstance(module, settingsProvider, lifecycleProvider);
  }

  public static UserFlagsToggleFactory create(AppModule2 module,
      Provider<SettingsRepository> settingsProvider, Provider<LifecycleService> lifecycleProvider) {
    return new UserFlagsToggleFactory(module, settingsProvider, lifecycleProvider);
  }

  public static UserFlagsToggle provideInstance(AppModule2 instance,
      Provider<SettingsRepository> settingsProvider, Provider<LifecycleService> lifecycleProvider) {
    return provide(instance, settingsProvider.get(), lifecycleProvider.get());
  }

  /**
   * The parameter preferences receives the settings repository and cacheRepository receives the
   * lifecycle service; the module call keeps that order.
   */
  public static UserFlagsToggle provide(AppModule2 instance, SettingsRepository preferences,
      LifecycleService cacheRepository) {
    return Preconditions.checkNotNull(instance.provideAuthSession(preferences, cacheRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
