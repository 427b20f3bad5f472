/*
 * Supplies the favorites listing presenter by resolving five dependencies and passing them to
 * PresentationModule.provideFavoriteListingPresenter: a DisposableHost, a BrandingManager, the
 * GetFavorites and AddFavorite use cases and a DelayedSyncUseCase. get() calls
 * provideFromProvider, which queries each provider once in parameter order, then provideFavorites,
 * which rejects a null presenter. The providers are only stored at construction, so each get()
 * resolves its dependencies again through them.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import app.branding.BrandingManager;
import app.sync.tours.DelayedSyncUseCase;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetFavorites;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingPresenterContract;

public final class FavoritesFactory implements Provider<FavoriteListingPresenterContract> {
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingProvider;

  /**
   * Supplies the GetFavorites use case, passed third to the module.
   */
  private final Provider<GetFavorites> storageProvider;

  /**
   * Supplies the DelayedSyncUseCase, passed fourth, between the GetFavorites and AddFavorite use
   * cases.
   */
  private final Provider<DelayedSyncUseCase> trackingProvider;

  /**
   * Supplies the AddFavorite use case, passed last.
   */
  private final Provider<AddFavorite> favoritesProvider;

  public FavoritesFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<GetFavorites> storageProvider,
      Provider<DelayedSyncUseCase> trackingProvider,
      Provider<AddFavorite> favoritesProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingProvider = brandingProvider;
    this.storageProvider = storageProvider;
    this.trackingProvider = trackingProvider;
    this.favoritesProvider = favoritesProvider;
  }

  public static FavoritesFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<GetFavorites> storageProvider,
      Provider<DelayedSyncUseCase> trackingProvider,
      Provider<AddFavorite> favoritesProvider) {
    return new FavoritesFactory(module, subscriberProvider, brandingProvider, storageProvider, trackingProvider, favoritesProvider);
  }

  public static FavoriteListingPresenterContract provideFromProvider(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<GetFavorites> storageProvider,
      Provider<DelayedSyncUseCase> trackingProvider,
      Provider<AddFavorite> favoritesProvider) {
    // The getter order matches the parameter order of provideFavorites; because all five types
    // differ, any swap fails to compile rather than silently miswiring.
    return provideFavorites(module, subscriberProvider.get(), brandingProvider.get(), storageProvider.get(), trackingProvider.get(), favoritesProvider.get());
  }

  public static FavoriteListingPresenterContract provideFavorites(PresentationModule module,
      DisposableHost subscriber, BrandingManager branding, GetFavorites getFavorites,
      DelayedSyncUseCase delayedSync, AddFavorite addFavorite) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideFavoriteListingPresenter(subscriber, branding, getFavorites, delayedSync, addFavorite), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavoriteListingPresenterContract get() {
    return provideFromProvider(module, subscriberProvider, brandingProvider, storageProvider, trackingProvider, favoritesProvider);
  }
}
