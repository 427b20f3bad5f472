/*
 * Assembles the outdoor tour-in-progress presenter from a lifecycle host, the branding manager,
 * the navigation service and the itinerary use case. The constructor only stores
 * TourInProgressModule and the four providers. Each get resolves one instance from every provider,
 * passes them to provideOutdoorPresenter and rejects a null return. Nothing is cached here, so
 * repeated get calls reach the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.data.service.NavigationService;
import app.tour.usecase.GetItineraryUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorPresenter;

import javax.inject.Provider;

public final class TourOutdoorPresenterFactory implements Provider<TourInProgressOutdoorPresenter> {
  private final TourInProgressModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  /**
   * Unlike the indoor presenter, this one also receives navigation and itinerary objects.
   */
  private final Provider<GetItineraryUseCase> getItineraryUseCaseProvider;

  public TourOutdoorPresenterFactory(TourInProgressModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<GetItineraryUseCase> getItineraryUseCaseProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.getItineraryUseCaseProvider = getItineraryUseCaseProvider;
  }

  @Override
  public TourInProgressOutdoorPresenter get() {
    // Hands over the providers themselves; resolution happens inside provideInstance.
    return provideInstance(module, subscriberProvider, brandingServiceProvider, navigationServiceProvider, getItineraryUseCaseProvider);
  }

  public static TourInProgressOutdoorPresenter provideInstance(TourInProgressModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<GetItineraryUseCase> getItineraryUseCaseProvider) {
    // Providers are queried left to right: host, branding, navigation, itinerary. If one throws,
    // the later ones and the module call are skipped.
    return proxyProvideOutdoorPresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), navigationServiceProvider.get(), getItineraryUseCaseProvider.get());
  }

  public static TourOutdoorPresenterFactory create(TourInProgressModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<GetItineraryUseCase> getItineraryUseCaseProvider) {
    // Static equivalent of the constructor that resolves nothing.
    return new TourOutdoorPresenterFactory(module, subscriberProvider, brandingServiceProvider, navigationServiceProvider, getItineraryUseCaseProvider);
  }

  public static TourInProgressOutdoorPresenter proxyProvideOutdoorPresenter(
      TourInProgressModule instance, DisposableHost subscriber, BrandingManager brandingService,
      NavigationService navigationService, GetItineraryUseCase getItineraryUseCase) {
    // A null presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOutdoorPresenter(subscriber, brandingService, navigationService, getItineraryUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
