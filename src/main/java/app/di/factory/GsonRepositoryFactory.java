/*
 * Produces a MapDownloadService by resolving four dependencies, forwarding them to
 * NetworkModule.provideTourDownloader and checking the result for null. get() relies on the static
 * provideWithProviders, while provideDirect serves callers that already hold the instances. An
 * instance holds nothing besides the module and its four providers.
 */
package app.di.factory;

import android.content.Context;

import app.data.repository2.ExperienceRepository;
import app.data.repository2.VisitRepository;
import app.download.service.MapDownloadService;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for MapDownloadService built by NetworkModule.provideTourDownloader from a Context, a Gson
 * instance, and two repositories.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GsonRepositoryFactory implements Provider<MapDownloadService> {
  private final NetworkModule module;

  // Supplies the Context passed as the module's first argument.
  private final Provider<Context> contextProvider;

  // Supplies the Gson value that is passed to the module as its second argument.
  private final Provider<Gson> gsonProvider;

  // Supplies the ExperienceRepository passed third to provideTourDownloader.
  private final Provider<ExperienceRepository> sourceProvider;

  // Supplies the VisitRepository passed fourth, which is last in resolution order.
  private final Provider<VisitRepository> configProvider;

  // Keeps the references without checking them; a null provider fails with NullPointerException
  // only when get() resolves it.
  public GsonRepositoryFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<ExperienceRepository> sourceProvider,
      Provider<VisitRepository> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MapDownloadService get() {
    return provideWithProviders(module, contextProvider, gsonProvider, sourceProvider, configProvider);

  }

  public static GsonRepositoryFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ExperienceRepository> sourceProvider, Provider<VisitRepository> configProvider) {
    return new GsonRepositoryFactory(module, contextProvider, gsonProvider, sourceProvider, configProvider);
  }

  public static MapDownloadService provideWithProviders(NetworkModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ExperienceRepository> sourceProvider, Provider<VisitRepository> configProvider) {
    // The four providers are resolved on each call in parameter order: context, Gson, experience
    // repository, then visit repository.
    return provideDirect(module, contextProvider.get(), gsonProvider.get(), sourceProvider.get(), configProvider.get());
  }

  public static MapDownloadService provideDirect(NetworkModule module, Context context,
      Gson gson, ExperienceRepository repository, VisitRepository config) {
    // If provideTourDownloader returns null, checkNotNull throws NullPointerException with this
    // message rather than letting a null MapDownloadService reach the caller.
    return Preconditions.checkNotNull(module.provideTourDownloader(context, gson, repository, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
