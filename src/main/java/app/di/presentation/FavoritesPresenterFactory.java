/*
 * Supplies Dagger with a FavoriteListingViewContract, built by
 * PresentationModule.provideFavoriteListingView from a FavoriteListingPresenterContract and an
 * AnalyticsTracker. get() resolves both providers through provideInstance. proxyProvide then calls
 * the module and throws if it returns null. create and the static methods give the same result
 * without going through get().
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingViewContract;

public final class FavoritesPresenterFactory implements Provider<FavoriteListingViewContract> {
  private final PresentationModule module;

  private final Provider<FavoriteListingPresenterContract> presenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public FavoritesPresenterFactory(PresentationModule module,
      Provider<FavoriteListingPresenterContract> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public FavoriteListingViewContract get() {
    return provideInstance(module, presenterProvider, trackingServiceProvider);
  }

  public static FavoritesPresenterFactory create(PresentationModule module,
      Provider<FavoriteListingPresenterContract> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new FavoritesPresenterFactory(module, presenterProvider, trackingServiceProvider);
  }

  public static FavoriteListingViewContract provideInstance(PresentationModule module,
      Provider<FavoriteListingPresenterContract> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    // The presenter is resolved before the tracker, following Java's left-to-right argument order,
    // and both are fetched again on every get().
    return proxyProvide(module, presenterProvider.get(), trackingServiceProvider.get());
  }

  public static FavoriteListingViewContract proxyProvide(PresentationModule instance,
      FavoriteListingPresenterContract presenter, AnalyticsTracker trackingService) {
    // A null result from the module throws NullPointerException with this message, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(instance.provideFavoriteListingView(presenter, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
