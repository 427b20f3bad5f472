/*
 * Obtains a GetPoiNotificationUseCase from AppModule2.providePoiStore, given one ReportRepository.
 * get() delegates to provideWithProviders, which resolves the repository, and provideDirect makes
 * and checks the module call, so the module is called again each time.
 */
package app.di.factory;

import app.data.repository2.ReportRepository;
import app.tour.usecase.GetPoiNotificationUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreFactory implements Provider<GetPoiNotificationUseCase> {
  private final AppModule2 module;

  // Supplies the ReportRepository given to providePoiStore.
  private final Provider<ReportRepository> configProvider;

  public StoreFactory(AppModule2 module, Provider<ReportRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public GetPoiNotificationUseCase get() {
    return provideWithProviders(module, configProvider);

  }

  public static StoreFactory create(AppModule2 module,
      Provider<ReportRepository> configProvider) {
    return new StoreFactory(module, configProvider);
  }

  public static GetPoiNotificationUseCase provideWithProviders(AppModule2 module,
      Provider<ReportRepository> configProvider) {
    return provideDirect(module, configProvider.get());
  }

  public static GetPoiNotificationUseCase provideDirect(AppModule2 module,
      ReportRepository config) {
    // A null from providePoiStore makes checkNotNull throw NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.providePoiStore(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
