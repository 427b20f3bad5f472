/*
 * Builds a UserSwitch on demand by calling AppModule2.provideAuthSync with a SettingsRepository, a
 * ConnectionService and a LifecycleService. The constructor keeps the module and three providers.
 * get() passes them to provideAggregateRepository, which resolves each provider and hands the
 * instances to proxyProvideAggregateRepository, where the module call is made and a null result is
 * rejected. Nothing is cached here, so each get() resolves all three dependencies and calls the
 * module again.
 */
package app.di.factory;

import app.data.repository2.SettingsRepository;
import app.data.service.ConnectionService;
import app.data.service.LifecycleService;
import app.user.session.UserSwitch;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the UserSwitch that AppModule2.provideAuthSync builds from settings, the
 * connection service and the lifecycle service.
 */
public final class AggregateRepositoryFactory implements Provider {
  private final AppModule2 repositoryModule;

  private final Provider<SettingsRepository> sourceProvider;

  private final Provider<ConnectionService> serviceProvider;

  private final Provider<LifecycleService> cacheProvider;

  public AggregateRepositoryFactory(AppModule2 repositoryModule,
      Provider<SettingsRepository> sourceProvider,
      Provider<ConnectionService> serviceProvider,
      Provider<LifecycleService> cacheProvider) {
    this.repositoryModule = repositoryModule;
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Equivalent to the constructor; no provider is asked for a value until get() runs.
   */
  public static AggregateRepositoryFactory create(AppModule2 repositoryModule,
      Provider<SettingsRepository> sourceProvider,
      Provider<ConnectionService> serviceProvider,
      Provider<LifecycleService> cacheProvider) {
    return new AggregateRepositoryFactory(repositoryModule, sourceProvider, serviceProvider, cacheProvider);
  }

  public static UserSwitch provideAggregateRepository(AppModule2 repositoryModule,
      Provider<SettingsRepository> sourceProvider, Provider<ConnectionService> serviceProvider,
      Provider<LifecycleService> cacheProvider) {
    // Java evaluates arguments left to right, so settings are resolved first and the lifecycle
    // service last. If one provider throws, the later ones are never called.
    return proxyProvideAggregateRepository(repositoryModule, sourceProvider.get(), serviceProvider.get(), cacheProvider.get());
  }

  public static UserSwitch proxyProvideAggregateRepository(AppModule2 repositoryModule,
      SettingsRepository sourceProvider, ConnectionService serviceProvider,
      LifecycleService cacheProvider) {
    // checkNotNull throws a NullPointerException with this message when provideAuthSync returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNull(repositoryModule.provideAuthSync(sourceProvider, serviceProvider, cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserSwitch get() {
    return provideAggregateRepository(repositoryModule, sourceProvider, serviceProvider, cacheProvider);
  }
}
