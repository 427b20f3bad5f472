/*
 * Obtains a LudicScoreSyncUseCase by resolving one PlaybackService from stateSourceProvider and
 * passing it to AppModule2.provideSyncTourStatus. The call path is get(), then provideInstance,
 * then proxyProvideUserContextRepository, and no step keeps the result.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import app.tour.progress.LudicScoreSyncUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LudicScoreSyncUseCase, built by the module's provideSyncTourStatus method
 * from a PlaybackService.
 */
public final class ResponseMapperProvider implements Provider<LudicScoreSyncUseCase> {
  private final AppModule2 module;

  private final Provider<PlaybackService> stateSourceProvider;

  public ResponseMapperProvider(
      AppModule2 module, Provider<PlaybackService> stateSourceProvider) {
    this.module = module;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public LudicScoreSyncUseCase get() {
    return provideInstance(module, stateSourceProvider);
  }

  /**
   * Only wraps the constructor; the provider is stored unresolved.
   */
  public static ResponseMapperProvider create(
      AppModule2 module, Provider<PlaybackService> stateSourceProvider) {
    return new ResponseMapperProvider(module, stateSourceProvider);
  }

  public static LudicScoreSyncUseCase provideInstance(
      AppModule2 module, Provider<PlaybackService> stateSourceProvider) {
    return proxyProvideUserContextRepository(module, stateSourceProvider.get());
  }

  public static LudicScoreSyncUseCase proxyProvideUserContextRepository(
      AppModule2 instance, PlaybackService stateSource) {
    // A null from provideSyncTourStatus is turned into a NullPointerException with this message,
    // so injection sites can assume a non-null use case.
    return Preconditions.checkNotNull(
        instance.provideSyncTourStatus(stateSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
