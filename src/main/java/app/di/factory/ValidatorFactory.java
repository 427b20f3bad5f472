/*
 * Produces an AddFavorite by resolving an ExportService and passing it to
 * AppModule2.provideFavoriteNotifier. get() delegates to provideWithProviders and then to
 * provideDirect, and the module method runs on each call.
 */
package app.di.factory;

import app.data.service.ExportService;
import app.tour.usecase.AddFavorite;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidatorFactory implements Provider<AddFavorite> {
  private final AppModule2 module;

  private final Provider<ExportService> modelProvider;

  public ValidatorFactory(AppModule2 module, Provider<ExportService> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddFavorite get() {
    return provideWithProviders(module, modelProvider);

  }

  public static ValidatorFactory create(AppModule2 module,
      Provider<ExportService> modelProvider) {
    return new ValidatorFactory(module, modelProvider);
  }

  public static AddFavorite provideWithProviders(AppModule2 module,
      Provider<ExportService> modelProvider) {
    // One ExportService is fetched per call.
    return provideDirect(module, modelProvider.get());
  }

  public static AddFavorite provideDirect(AppModule2 module, ExportService model) {
    // checkNotNull throws NullPointerException with this message when provideFavoriteNotifier
    // returns null.
    return Preconditions.checkNotNull(module.provideFavoriteNotifier(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
