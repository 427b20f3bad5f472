/*
 * Produces a TourLudUpdate by resolving an ExperienceRepository and a Monitoring instance and
 * passing them to AppModule2.provideTourMonitorCheck. get() goes through provideWithProviders to
 * provideDirect, and the module method runs again on every call.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;
import app.tour.progress.TourLudUpdate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteSourceFactory implements Provider<TourLudUpdate> {
  private final AppModule2 module;

  // Supplies the repository passed first to provideTourMonitorCheck.
  private final Provider<ExperienceRepository> sourceProvider;

  // Supplies the Monitoring instance passed second.
  private final Provider<Monitoring> configProvider;

  public RemoteSourceFactory(AppModule2 module, Provider<ExperienceRepository> sourceProvider,
      Provider<Monitoring> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TourLudUpdate get() {
    return provideWithProviders(module, sourceProvider, configProvider);

  }

  public static RemoteSourceFactory create(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider, Provider<Monitoring> configProvider) {
    return new RemoteSourceFactory(module, sourceProvider, configProvider);
  }

  public static TourLudUpdate provideWithProviders(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider, Provider<Monitoring> configProvider) {
    // The repository is resolved first and then the Monitoring instance, each once per call.
    return provideDirect(module, sourceProvider.get(), configProvider.get());
  }

  public static TourLudUpdate provideDirect(AppModule2 module, ExperienceRepository source,
      Monitoring config) {
    // checkNotNull throws NullPointerException with this message when provideTourMonitorCheck
    // returns null.
    return Preconditions.checkNotNull(module.provideTourMonitorCheck(source, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
