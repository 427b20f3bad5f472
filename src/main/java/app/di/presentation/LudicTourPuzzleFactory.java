/*
 * Assembles the LudicStepPuzzlePresenter for a ludic tour puzzle step. The constructor stores
 * LudicTourModule and six providers: a lifecycle host, the branding manager, a puzzle image loader
 * and three tour-progress types (use case, TourLudUpdate, updater). Each get resolves one instance
 * from every provider, hands them to LudicTourModule.providePuzzlePresenter and rejects a null
 * result. No presenter is kept between calls.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image.PuzzleImageLoader;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzlePresenter;

import javax.inject.Provider;

public final class LudicTourPuzzleFactory implements Provider<LudicStepPuzzlePresenter> {
  /**
   * Shared by every get, this is the only field that is not a Provider. It is used as is, without
   * a null check.
   */
  private final LudicTourModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<PuzzleImageLoader> puzzleImageLoaderProvider;

  private final Provider<TourProgressUseCase> tourProgressUseCaseProvider;

  /**
   * Its instance goes to the module between the progress use case and the progress updater,
   * matching the parameter order of providePuzzlePresenter.
   */
  private final Provider<TourLudUpdate> tourLudUpdateProvider;

  private final Provider<TourProgressUpdater> tourProgressUpdaterProvider;

  public LudicTourPuzzleFactory(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<PuzzleImageLoader> puzzleImageLoaderProvider,
      Provider<TourProgressUseCase> tourProgressUseCaseProvider,
      Provider<TourLudUpdate> tourLudUpdateProvider,
      Provider<TourProgressUpdater> tourProgressUpdaterProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.puzzleImageLoaderProvider = puzzleImageLoaderProvider;
    this.tourProgressUseCaseProvider = tourProgressUseCaseProvider;
    this.tourLudUpdateProvider = tourLudUpdateProvider;
    this.tourProgressUpdaterProvider = tourProgressUpdaterProvider;
  }

  @Override
  public LudicStepPuzzlePresenter get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider, puzzleImageLoaderProvider, tourProgressUseCaseProvider, tourLudUpdateProvider, tourProgressUpdaterProvider);
  }

  public static LudicStepPuzzlePresenter provideInstance(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<PuzzleImageLoader> puzzleImageLoaderProvider,
      Provider<TourProgressUseCase> tourProgressUseCaseProvider,
      Provider<TourLudUpdate> tourLudUpdateProvider,
      Provider<TourProgressUpdater> tourProgressUpdaterProvider) {
    // Each provider is queried once per call, in this left-to-right order. A throwing provider
    // prevents the later lookups and the module call.
    return proxyProvidePuzzlePresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), puzzleImageLoaderProvider.get(), tourProgressUseCaseProvider.get(), tourLudUpdateProvider.get(), tourProgressUpdaterProvider.get());
  }

  public static LudicTourPuzzleFactory create(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<PuzzleImageLoader> puzzleImageLoaderProvider,
      Provider<TourProgressUseCase> tourProgressUseCaseProvider,
      Provider<TourLudUpdate> tourLudUpdateProvider,
      Provider<TourProgressUpdater> tourProgressUpdaterProvider) {
    // Builds a factory without touching any provider; dependencies are only resolved later, by
    // get.
    return new LudicTourPuzzleFactory(module, subscriberProvider, brandingServiceProvider, puzzleImageLoaderProvider, tourProgressUseCaseProvider, tourLudUpdateProvider, tourProgressUpdaterProvider);
  }

  /**
   * Static path for callers that already hold the six resolved instances; it skips the providers
   * entirely.
   */
  public static LudicStepPuzzlePresenter proxyProvidePuzzlePresenter(LudicTourModule instance,
      DisposableHost subscriber, BrandingManager brandingService,
      PuzzleImageLoader puzzleImageLoader, TourProgressUseCase tourProgressUseCase,
      TourLudUpdate tourLudUpdate, TourProgressUpdater tourProgressUpdater) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePuzzlePresenter(subscriber, brandingService, puzzleImageLoader, tourProgressUseCase, tourLudUpdate, tourProgressUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
