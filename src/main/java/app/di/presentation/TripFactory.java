/*
 * Supplies the ludic-tour trip presenter by resolving eight dependencies and passing them to
 * LudicTourModule.provideTripPresenter. These are a DisposableHost, a BrandingManager, the
 * tour-progress use case, updater and ludic update, a compass use case, a location-updates use
 * case and a trip-start update. get() calls provideFromProvider, which queries every provider once
 * in a fixed order, then provideTrip, which rejects a null presenter. The constructor and create
 * only store references, so nothing is resolved before get().
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import app.branding.BrandingManager;
import app.location2.LocationUpdatesUseCase;
import app.location2.CompassUseCase;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.tour.progress.TripStartUpdate;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripPresenter;

public final class TripFactory implements Provider<LudicStepTripPresenter> {
  private final LudicTourModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingProvider;

  /**
   * Supplies the TourProgressUseCase, passed third as tourProgress.
   */
  private final Provider<TourProgressUseCase> contentProvider;

  /**
   * Supplies the TourLudUpdate, passed fourth.
   */
  private final Provider<TourLudUpdate> trackingProvider;

  /**
   * Supplies the TourProgressUpdater, passed fifth.
   */
  private final Provider<TourProgressUpdater> provider;

  /**
   * Supplies the CompassUseCase, passed sixth.
   */
  private final Provider<CompassUseCase> bookingProvider;

  /**
   * Supplies the LocationUpdatesUseCase, passed seventh.
   */
  private final Provider<LocationUpdatesUseCase> routeProvider;

  /**
   * Supplies the TripStartUpdate, passed last.
   */
  private final Provider<TripStartUpdate> tripProvider;

  public TripFactory(LudicTourModule module, Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<TourProgressUseCase> contentProvider,
      Provider<TourLudUpdate> trackingProvider,
      Provider<TourProgressUpdater> provider,
      Provider<CompassUseCase> bookingProvider,
      Provider<LocationUpdatesUseCase> routeProvider,
      Provider<TripStartUpdate> tripProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingProvider = brandingProvider;
    this.contentProvider = contentProvider;
    this.trackingProvider = trackingProvider;
    this.provider = provider;
    this.bookingProvider = bookingProvider;
    this.routeProvider = routeProvider;
    this.tripProvider = tripProvider;
  }

  public static TripFactory create(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<TourProgressUseCase> contentProvider,
      Provider<TourLudUpdate> trackingProvider,
      Provider<TourProgressUpdater> provider,
      Provider<CompassUseCase> bookingProvider,
      Provider<LocationUpdatesUseCase> routeProvider,
      Provider<TripStartUpdate> tripProvider) {
    return new TripFactory(module, subscriberProvider, brandingProvider, contentProvider, trackingProvider, provider, bookingProvider, routeProvider, tripProvider);
  }

  public static LudicStepTripPresenter provideFromProvider(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<TourProgressUseCase> contentProvider,
      Provider<TourLudUpdate> trackingProvider,
      Provider<TourProgressUpdater> provider,
      Provider<CompassUseCase> bookingProvider,
      Provider<LocationUpdatesUseCase> routeProvider,
      Provider<TripStartUpdate> tripProvider) {
    // The eight get() calls run left to right in parameter order; since every type differs,
    // swapping two of them fails to compile instead of miswiring.
    return provideTrip(module, subscriberProvider.get(), brandingProvider.get(), contentProvider.get(), trackingProvider.get(), provider.get(), bookingProvider.get(), routeProvider.get(), tripProvider.get());
  }

  public static LudicStepTripPresenter provideTrip(LudicTourModule module,
      DisposableHost subscriber, BrandingManager branding, TourProgressUseCase tourProgress,
      TourLudUpdate tourLudUpdate, TourProgressUpdater tourProgressUpdater,
      CompassUseCase compass, LocationUpdatesUseCase locationUpdates,
      TripStartUpdate tripStart) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideTripPresenter(subscriber, branding, tourProgress, tourLudUpdate, tourProgressUpdater, compass, locationUpdates, tripStart), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LudicStepTripPresenter get() {
    // Each call queries all eight providers again, so whether two presenters share dependencies
    // depends on how those providers are bound.
    return provideFromProvider(module, subscriberProvider, brandingProvider, contentProvider, trackingProvider, provider, bookingProvider, routeProvider, tripProvider);
  }
}
