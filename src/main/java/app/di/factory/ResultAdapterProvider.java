/*
 * Supplies RemoveFavoriteUseCase by calling AppModule2.provideFavoriteSync with an ExportService
 * resolved from remoteSourceProvider. get() delegates to provideInstance, which performs that
 * single lookup and calls proxyProvideFavoriteSync, the step that invokes the module and rejects
 * null. Each get() repeats the lookup and the module call, as nothing is cached.
 */
package app.di.factory;

import app.data.service.ExportService;
import app.tour.usecase.RemoveFavoriteUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultAdapterProvider implements Provider<RemoveFavoriteUseCase> {
  private final AppModule2 module;

  private final Provider<ExportService> remoteSourceProvider;

  public ResultAdapterProvider(
      AppModule2 module, Provider<ExportService> remoteSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public RemoveFavoriteUseCase get() {
    return provideInstance(module, remoteSourceProvider);
  }

  public static ResultAdapterProvider create(
      AppModule2 module, Provider<ExportService> remoteSourceProvider) {
    return new ResultAdapterProvider(module, remoteSourceProvider);
  }

  public static RemoveFavoriteUseCase provideInstance(
      AppModule2 module, Provider<ExportService> remoteSourceProvider) {
    return proxyProvideFavoriteSync(module, remoteSourceProvider.get());
  }

  public static RemoveFavoriteUseCase proxyProvideFavoriteSync(
      AppModule2 instance, ExportService remoteSource) {
    // A NullPointerException with this message replaces a null return from provideFavoriteSync.
    return Preconditions.checkNotNull(
        instance.provideFavoriteSync(remoteSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
