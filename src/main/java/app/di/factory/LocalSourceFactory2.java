/*
 * Yields a TourProgressUpdate from AppModule2.provideTourMonitor, fed with an ExperienceRepository
 * and a Monitoring instance. get() runs provideWithProviders and then provideDirect on every call,
 * and no instance is stored.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;
import app.tour.progress.TourProgressUpdate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalSourceFactory2 implements Provider<TourProgressUpdate> {
  private final AppModule2 module;

  // Supplies the ExperienceRepository given to the module first.
  private final Provider<ExperienceRepository> sourceProvider;

  // Supplies the Monitoring instance given to the module second.
  private final Provider<Monitoring> configProvider;

  public LocalSourceFactory2(AppModule2 module, Provider<ExperienceRepository> sourceProvider,
      Provider<Monitoring> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TourProgressUpdate get() {
    return provideWithProviders(module, sourceProvider, configProvider);

  }

  public static LocalSourceFactory2 create(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider, Provider<Monitoring> configProvider) {
    return new LocalSourceFactory2(module, sourceProvider, configProvider);
  }

  public static TourProgressUpdate provideWithProviders(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider, Provider<Monitoring> configProvider) {
    // The repository is resolved before the Monitoring instance, each once per call.
    return provideDirect(module, sourceProvider.get(), configProvider.get());
  }

  public static TourProgressUpdate provideDirect(AppModule2 module, ExperienceRepository source,
      Monitoring config) {
    // A null from provideTourMonitor makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideTourMonitor(source, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
