/*
 * Builds LudicStepRacePresenter through LudicTourModule.provideRacePresenter from seven
 * dependencies: a subscriber host, a branding manager, TourProgressUseCase, TourLudUpdate,
 * TourProgressUpdater, LocationUpdatesUseCase and TourProgressUpdate. get() hands the stored
 * providers to resolve, which reads each one once in that order and passes the values
 * positionally. provideRacePresenter then null-checks the module's result. The type order must
 * stay the same across constructor, create, resolve and the module signature, because the numbered
 * slots are told apart only by their types.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.location2.LocationUpdatesUseCase;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRacePresenter;
import javax.inject.Provider;

public final class ProvideRaceFactory implements Provider<LudicStepRacePresenter> {
  private final LudicTourModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  /**
   * The numbered fields map by type: raceProvider is TourProgressUseCase, raceProvider2 is
   * TourLudUpdate, raceProvider3 is TourProgressUpdater, raceProvider4 is LocationUpdatesUseCase
   * and raceProvider5 is TourProgressUpdate.
   */
  private final Provider<TourProgressUseCase> raceProvider;

  private final Provider<TourLudUpdate> raceProvider2;

  private final Provider<TourProgressUpdater> raceProvider3;

  private final Provider<LocationUpdatesUseCase> raceProvider4;

  private final Provider<TourProgressUpdate> raceProvider5;

  public ProvideRaceFactory(LudicTourModule module, Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUseCase> raceProvider, Provider<TourLudUpdate> raceProvider2,
      Provider<TourProgressUpdater> raceProvider3,
      Provider<LocationUpdatesUseCase> raceProvider4,
      Provider<TourProgressUpdate> raceProvider5) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.raceProvider = raceProvider;
    this.raceProvider2 = raceProvider2;
    this.raceProvider3 = raceProvider3;
    this.raceProvider4 = raceProvider4;
    this.raceProvider5 = raceProvider5;
  }

  @Override
  public LudicStepRacePresenter get() {
    return resolve(module, subscriberProvider, brandingServiceProvider, raceProvider, raceProvider2, raceProvider3, raceProvider4, raceProvider5);
  }

  public static ProvideRaceFactory create(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUseCase> raceProvider, Provider<TourLudUpdate> raceProvider2,
      Provider<TourProgressUpdater> raceProvider3,
      Provider<LocationUpdatesUseCase> raceProvider4,
      Provider<TourProgressUpdate> raceProvider5) {
    return new ProvideRaceFactory(module, subscriberProvider, brandingServiceProvider, raceProvider, raceProvider2, raceProvider3, raceProvider4, raceProvider5);
  }

  public static LudicStepRacePresenter resolve(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUseCase> raceProvider, Provider<TourLudUpdate> raceProvider2,
      Provider<TourProgressUpdater> raceProvider3,
      Provider<LocationUpdatesUseCase> raceProvider4,
      Provider<TourProgressUpdate> raceProvider5) {
    // Values are fetched left to right; if raceProvider3 throws, for example, raceProvider4 and
    // raceProvider5 are never asked and no presenter is built.
    return provideRacePresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), raceProvider.get(), raceProvider2.get(), raceProvider3.get(), raceProvider4.get(), raceProvider5.get());
  }

  /**
   * Parameter names here sit one slot off from the fields: race gets raceProvider's value,
   * raceProvider gets raceProvider2's, and so on, until raceProvider4 gets the TourProgressUpdate
   * from raceProvider5.
   */
  public static LudicStepRacePresenter provideRacePresenter(LudicTourModule instance,
      DisposableHost subscriber, BrandingManager brandingService,
      TourProgressUseCase race, TourLudUpdate raceProvider, TourProgressUpdater raceProvider2,
      LocationUpdatesUseCase raceProvider3, TourProgressUpdate raceProvider4) {
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRacePresenter(subscriber, brandingService, race, raceProvider, raceProvider2, raceProvider3, raceProvider4), "Cannot return null from a non-@Nullable @Provides method");
  }
}
