/*
 * Builds a TourStepConsumer by resolving an ExperienceRepository, a Monitoring instance and a
 * DownloadService and forwarding them to AppModule2.provideTourGuard. get() runs
 * provideWithProviders, which fetches the three. provideDirect then makes the module call and
 * rejects a null result. No result is kept.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.tour.consume.TourStepConsumer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory2 implements Provider<TourStepConsumer> {
  private final AppModule2 module;

  private final Provider<ExperienceRepository> sourceProvider;

  // Supplies the Monitoring instance, passed second as the module's source parameter.
  private final Provider<Monitoring> mapperProvider;

  // Supplies the DownloadService from app.data.service, passed third.
  private final Provider<DownloadService> configProvider;

  public ServiceFactory2(AppModule2 module, Provider<ExperienceRepository> sourceProvider,
      Provider<Monitoring> mapperProvider, Provider<DownloadService> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TourStepConsumer get() {
    return provideWithProviders(module, sourceProvider, mapperProvider, configProvider);

  }

  public static ServiceFactory2 create(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider, Provider<Monitoring> mapperProvider,
      Provider<DownloadService> configProvider) {
    return new ServiceFactory2(module, sourceProvider, mapperProvider, configProvider);
  }

  public static TourStepConsumer provideWithProviders(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider, Provider<Monitoring> mapperProvider,
      Provider<DownloadService> configProvider) {
    // Resolution follows parameter order: the repository, then Monitoring, then the
    // DownloadService, each once per call.
    return provideDirect(module, sourceProvider.get(), mapperProvider.get(), configProvider.get());
  }

  public static TourStepConsumer provideDirect(AppModule2 module, ExperienceRepository repository,
      Monitoring source, DownloadService config) {
    // If provideTourGuard returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideTourGuard(repository, source, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
