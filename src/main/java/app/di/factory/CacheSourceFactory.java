/*
 * Builds a MediaDownloadService from a Context, a TourDownloadController and a VisitRepository,
 * each held as a Provider. get() hands the providers to provideFromProviders, which resolves them
 * and passes the objects to provide, which calls NetworkModule.provideMediaDownloadService.
 * Nothing is cached here, so each get() resolves all three providers and calls the module again.
 */
package app.di.factory;

import android.content.Context;

import app.download.TourDownloadController;
import app.data.repository2.VisitRepository;
import app.download.service.MediaDownloadService;

import javax.inject.Provider;

public final class CacheSourceFactory implements Provider<MediaDownloadService> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TourDownloadController> configProvider;

  private final Provider<VisitRepository> sessionProvider;

  public CacheSourceFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<TourDownloadController> configProvider,
      Provider<VisitRepository> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MediaDownloadService get() {
    return provideFromProviders(module, contextProvider, configProvider, sessionProvider);
  }

  public static CacheSourceFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<TourDownloadController> configProvider,
      Provider<VisitRepository> sessionProvider) {
    return new CacheSourceFactory(module, contextProvider, configProvider, sessionProvider);
  }

  public static MediaDownloadService provideFromProviders(NetworkModule module,
      Provider<Context> contextProvider, Provider<TourDownloadController> configProvider,
      Provider<VisitRepository> sessionProvider) {
    // Java evaluates arguments left to right, so the Context is resolved first, then the
    // controller, then the repository. If one provider throws, the later ones are never asked.
    return provide(module, contextProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static MediaDownloadService provide(NetworkModule module, Context context,
      TourDownloadController config, VisitRepository session) {
    // A null from the module is turned into a NullPointerException carrying the message shown.
    return dagger.internal.Preconditions.checkNotNull(module.provideMediaDownloadService(context, config, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
