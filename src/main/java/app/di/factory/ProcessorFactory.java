/*
 * Resolves a DownloadService and passes it to AppModule2 to obtain a DownloadObserverUseCase.
 * get() calls provideWithProviders, which resolves the service, and provideDirect runs the module
 * method and null-checks its result.
 */
package app.di.factory;

import app.download.service.DownloadService;
import app.tour.download2.DownloadObserverUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for DownloadObserverUseCase built by AppModule2.provideDownloadSync from a
 * DownloadService; nothing is cached.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProcessorFactory implements Provider<DownloadObserverUseCase> {
  private final AppModule2 module;

  // Supplies the DownloadService imported from app.download.service, not the one with the same
  // simple name under app.data.service that ServiceFactory2 uses.
  private final Provider<DownloadService> modelProvider;

  public ProcessorFactory(AppModule2 module, Provider<DownloadService> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadObserverUseCase get() {
    return provideWithProviders(module, modelProvider);

  }

  public static ProcessorFactory create(AppModule2 module,
      Provider<DownloadService> modelProvider) {
    return new ProcessorFactory(module, modelProvider);
  }

  public static DownloadObserverUseCase provideWithProviders(AppModule2 module,
      Provider<DownloadService> modelProvider) {
    // The DownloadService is fetched once per call.
    return provideDirect(module, modelProvider.get());
  }

  public static DownloadObserverUseCase provideDirect(AppModule2 module,
      DownloadService model) {
    // A null from provideDownloadSync makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideDownloadSync(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
