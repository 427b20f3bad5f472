/*
 * Assembles the explore ListingPresenter from eight dependencies: a lifecycle host, the branding
 * manager and six tour-related types (paged list, item list, tours page, daily events, featured
 * tours, city name). The constructor only stores the module and the providers, so nothing is
 * resolved until get. On get, the factory pulls one instance from each provider in declaration
 * order, passes them to PresentationModule.provideListingPresenter and rejects a null return. No
 * presenter is cached here, so every get call reaches the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.tour.usecase.GetToursPageUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenter;

import javax.inject.Provider;

public final class ExploreListingPresenterFactory implements Provider<ListingPresenter> {
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<GetPagedListUseCase> getPagedListUseCaseProvider;

  private final Provider<GetItemList> getItemListProvider;

  private final Provider<GetToursPageUseCase> getToursPageUseCaseProvider;

  private final Provider<GetDailyEvents> getDailyEventsProvider;

  private final Provider<GetFeaturedTours> getFeaturedToursProvider;

  /**
   * Unlike the other fields, this one is named after the type it yields. It is a Provider of
   * CityNameProvider, and only the result of its get is passed to the module.
   */
  private final Provider<CityNameProvider> cityNameProvider;

  public ExploreListingPresenterFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPagedListUseCase> getPagedListUseCaseProvider,
      Provider<GetItemList> getItemListProvider,
      Provider<GetToursPageUseCase> getToursPageUseCaseProvider,
      Provider<GetDailyEvents> getDailyEventsProvider,
      Provider<GetFeaturedTours> getFeaturedToursProvider,
      Provider<CityNameProvider> cityNameProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.getPagedListUseCaseProvider = getPagedListUseCaseProvider;
    this.getItemListProvider = getItemListProvider;
    this.getToursPageUseCaseProvider = getToursPageUseCaseProvider;
    this.getDailyEventsProvider = getDailyEventsProvider;
    this.getFeaturedToursProvider = getFeaturedToursProvider;
    this.cityNameProvider = cityNameProvider;
  }

  @Override
  public ListingPresenter get() {
    // Passes the providers rather than resolved values, so resolution happens inside
    // provideInstance on each call.
    return provideInstance(module, subscriberProvider, brandingServiceProvider, getPagedListUseCaseProvider, getItemListProvider, getToursPageUseCaseProvider, getDailyEventsProvider, getFeaturedToursProvider, cityNameProvider);
  }

  public static ListingPresenter provideInstance(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPagedListUseCase> getPagedListUseCaseProvider,
      Provider<GetItemList> getItemListProvider,
      Provider<GetToursPageUseCase> getToursPageUseCaseProvider,
      Provider<GetDailyEvents> getDailyEventsProvider,
      Provider<GetFeaturedTours> getFeaturedToursProvider,
      Provider<CityNameProvider> cityNameProvider) {
    // Arguments are evaluated left to right: the module first, then each provider's get in the
    // order subscriber, branding, paged list, item list, tours page, daily events, featured tours,
    // city name. An exception from any provider stops the chain before the module runs.
    return proxyProvideListingPresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), getPagedListUseCaseProvider.get(), getItemListProvider.get(), getToursPageUseCaseProvider.get(), getDailyEventsProvider.get(), getFeaturedToursProvider.get(), cityNameProvider.get());
  }

  public static ExploreListingPresenterFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPagedListUseCase> getPagedListUseCaseProvider,
      Provider<GetItemList> getItemListProvider,
      Provider<GetToursPageUseCase> getToursPageUseCaseProvider,
      Provider<GetDailyEvents> getDailyEventsProvider,
      Provider<GetFeaturedTours> getFeaturedToursProvider,
      Provider<CityNameProvider> cityNameProvider) {
    // Static alternative to the constructor that resolves nothing. The returned factory can then
    // serve any number of get calls.
    return new ExploreListingPresenterFactory(module, subscriberProvider, brandingServiceProvider, getPagedListUseCaseProvider, getItemListProvider, getToursPageUseCaseProvider, getDailyEventsProvider, getFeaturedToursProvider, cityNameProvider);
  }

  public static ListingPresenter proxyProvideListingPresenter(PresentationModule instance,
      DisposableHost subscriber, BrandingManager brandingService,
      GetPagedListUseCase getPagedListUseCase, GetItemList getItemList,
      GetToursPageUseCase getToursPageUseCase, GetDailyEvents getDailyEvents,
      GetFeaturedTours getFeaturedTours, CityNameProvider cityNameProvider) {
    // Direct entry for callers that already hold the eight instances. A null from the module
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideListingPresenter(subscriber, brandingService, getPagedListUseCase, getItemList, getToursPageUseCase, getDailyEvents, getFeaturedTours, cityNameProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
