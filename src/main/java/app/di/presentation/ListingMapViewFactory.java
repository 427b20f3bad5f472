/*
 * Builds a ListingMapView2 from ListingMapModule.provideListingMapView, passing it a
 * PermissionRequester and a ListingMapPresenter, the type that ListingMapPresenterFactory
 * produces. get() reads both providers on each call and routes them through the static helpers. A
 * null view from the module ends in a NullPointerException instead of being returned.
 */
package app.di.presentation;

import javax.inject.Provider;

import app.location.permission.PermissionRequester;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapView2;

public final class ListingMapViewFactory implements Provider {
  private final ListingMapModule module;
  
  private final Provider<ListingMapPresenter> listingMapPresenterProvider;
  
  private final Provider<PermissionRequester> permissionCheckerProvider;
  
  public ListingMapViewFactory(ListingMapModule module,
      Provider<ListingMapPresenter> listingMapPresenterProvider,
      Provider<PermissionRequester> permissionCheckerProvider) {
    this.module = module;
    this.listingMapPresenterProvider = listingMapPresenterProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static ListingMapViewFactory create(ListingMapModule module,
      Provider<ListingMapPresenter> listingMapPresenterProvider,
      Provider<PermissionRequester> permissionCheckerProvider) {
    return new ListingMapViewFactory(module, listingMapPresenterProvider, permissionCheckerProvider);
  }

  public static ListingMapView2 provideListingMapViewFromProviders(ListingMapModule module,
      Provider<ListingMapPresenter> listingMapPresenterProvider,
      Provider<PermissionRequester> permissionCheckerProvider) {
    // The presenter provider is read here on every call, so a view built twice receives whatever
    // presenter instance that provider returns each time. Whether views share one presenter
    // depends on that provider, not on this class.
    return provideListingMapView(module, listingMapPresenterProvider.get(), permissionCheckerProvider.get());
  }

  public static ListingMapView2 provideListingMapView(ListingMapModule module,
      ListingMapPresenter presenter, PermissionRequester permissionChecker) {
      return Preconditions.checkNotNull(module.provideListingMapView(presenter, permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ListingMapView2 get() {
    return provideListingMapViewFromProviders(module, listingMapPresenterProvider, permissionCheckerProvider);
  }
}
