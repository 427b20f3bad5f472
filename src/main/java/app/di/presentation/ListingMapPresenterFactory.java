/*
 * Creates the ListingMapPresenter by handing six dependencies to
 * ListingMapModule.provideListingMapPresenter. The constructor stores one provider per dependency.
 * get() passes them to provideListingMapFromProviders, which reads each provider once and calls
 * provideListingMap. That method throws if the module returns null. The static create and the two
 * static provide methods mirror these steps, so a caller can use providers or ready values without
 * an instance.
 */
package app.di.presentation;

import javax.inject.Provider;

import app.branding.BrandingManager;
import app.data.service.NavigationService;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapPresenter;

public final class ListingMapPresenterFactory implements Provider {
  private final ListingMapModule module;
  
  private final Provider<DisposableHost> subscriberProvider;
  
  private final Provider<BrandingManager> brandingServiceProvider;
  
  /**
   * mapperProvider yields a NavigationService; for this field and for queryProvider, syncProvider
   * and filterProvider below, the declared type, not the name, tells what each one supplies.
   */
  private final Provider<NavigationService> mapperProvider;
  
  private final Provider<GetPagedListUseCase> queryProvider;
  
  private final Provider<GetItemList> syncProvider;
  
  private final Provider<GetDailyEvents> filterProvider;
  
  public ListingMapPresenterFactory(ListingMapModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> mapperProvider,
      Provider<GetPagedListUseCase> queryProvider, Provider<GetItemList> syncProvider,
      Provider<GetDailyEvents> filterProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.mapperProvider = mapperProvider;
    this.queryProvider = queryProvider;
    this.syncProvider = syncProvider;
    this.filterProvider = filterProvider;
  }

  public static ListingMapPresenterFactory create(ListingMapModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> mapperProvider,
      Provider<GetPagedListUseCase> queryProvider, Provider<GetItemList> syncProvider,
      Provider<GetDailyEvents> filterProvider) {
    return new ListingMapPresenterFactory(module, subscriberProvider, brandingServiceProvider, mapperProvider, queryProvider, syncProvider, filterProvider);
  }

  public static ListingMapPresenter provideListingMapFromProviders(ListingMapModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> mapperProvider,
      Provider<GetPagedListUseCase> queryProvider, Provider<GetItemList> syncProvider,
      Provider<GetDailyEvents> filterProvider) {
    // The argument order must match provideListingMap's parameters: subscriber, branding,
    // navigation service, paged-list use case, item list, then daily events. Each get() runs once
    // per request.
    return provideListingMap(module, subscriberProvider.get(), brandingServiceProvider.get(), mapperProvider.get(), queryProvider.get(), syncProvider.get(), filterProvider.get());
  }

  public static ListingMapPresenter provideListingMap(ListingMapModule module,
      DisposableHost subscriber, BrandingManager brandingService, NavigationService mapper,
      GetPagedListUseCase query, GetItemList sync, GetDailyEvents filter) {
      // The module receives the values in that same order, and checkNotNull turns a null return
      // into a NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideListingMapPresenter(subscriber, brandingService, mapper, query, sync, filter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ListingMapPresenter get() {
    return provideListingMapFromProviders(module, subscriberProvider, brandingServiceProvider, mapperProvider, queryProvider, syncProvider, filterProvider);
  }
}
