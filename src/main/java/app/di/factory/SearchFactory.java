/*
 * Supplies a TourProgressUpdater by passing five inputs to AppModule2.provideTourNotifier: an
 * ExperienceRepository, a Monitoring, a DownloadService, a NavigationService and an
 * AnalyticsService. Each is held as a provider until get() runs. proxySearch then resolves them in
 * that order and forwards them by position. provideTourNotifier calls the module and rejects a
 * null result.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.AnalyticsService;
import app.data.service.DownloadService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.tour.progress.TourProgressUpdater;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFactory implements Provider<TourProgressUpdater> {
  private final AppModule2 module;

  private final Provider<ExperienceRepository> dataSourceProvider;

  /**
   * localProvider yields the Monitoring passed second, remoteProvider the DownloadService passed
   * third, mapperProvider the NavigationService passed fourth, and converterProvider the
   * AnalyticsService passed last.
   */
  private final Provider<Monitoring> localProvider;

  private final Provider<DownloadService> remoteProvider;

  private final Provider<NavigationService> mapperProvider;

  private final Provider<AnalyticsService> converterProvider;

  public SearchFactory(AppModule2 module, Provider<ExperienceRepository> dataSourceProvider,
      Provider<Monitoring> localProvider, Provider<DownloadService> remoteProvider,
      Provider<NavigationService> mapperProvider,
      Provider<AnalyticsService> converterProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.mapperProvider = mapperProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TourProgressUpdater get() {
    return proxySearch(module, dataSourceProvider, localProvider, remoteProvider, mapperProvider, converterProvider);
  }

  public static SearchFactory create(AppModule2 module,
      Provider<ExperienceRepository> dataSourceProvider, Provider<Monitoring> localProvider,
      Provider<DownloadService> remoteProvider, Provider<NavigationService> mapperProvider,
      Provider<AnalyticsService> converterProvider) {
    return new SearchFactory(module, dataSourceProvider, localProvider, remoteProvider, mapperProvider, converterProvider);
  }

  public static TourProgressUpdater proxySearch(AppModule2 module,
      Provider<ExperienceRepository> dataSourceProvider, Provider<Monitoring> localProvider,
      Provider<DownloadService> remoteProvider, Provider<NavigationService> mapperProvider,
      Provider<AnalyticsService> converterProvider) {
    // All five providers are resolved on each get(), in parameter order. A failure in any of them
    // stops construction before the module is reached.
    return provideTourNotifier(module, dataSourceProvider.get(), localProvider.get(),
        remoteProvider.get(), mapperProvider.get(), converterProvider.get());
  }

  public static TourProgressUpdater provideTourNotifier(AppModule2 module,
      ExperienceRepository dataSource, Monitoring local, DownloadService remote,
      NavigationService mapper, AnalyticsService converter) {
    // The module receives concrete instances, and a null result becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideTourNotifier(dataSource, local, remote, mapper, converter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
