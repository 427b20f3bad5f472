/*
 * Lets Dagger build a LudicTourPresenter through LudicTourModule.provideTourPresenter, passing a
 * DisposableHost, a BrandingManager, a TourInProgressUseCase and a StopTour. get() forwards the
 * stored module and four providers to provideInstance, which resolves them and calls proxyProvide.
 * proxyProvide invokes the module and turns a null return into an immediate error. Nothing is
 * cached, so each get() repeats the whole chain.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.branding.BrandingManager;
import app.tour.progress.TourInProgressUseCase;
import app.tour.usecase.StopTour;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourPresenter;

public final class LudicTourPresenterFactory implements Provider<LudicTourPresenter> {
  private final LudicTourModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> resourceProvider;

  private final Provider<TourInProgressUseCase> useCaseProvider;

  /**
   * Holds the StopTour provider; its value goes in as the module's last argument, named tracker
   * there.
   */
  private final Provider<StopTour> trackerProvider;

  public LudicTourPresenterFactory(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider, Provider<BrandingManager> resourceProvider,
      Provider<TourInProgressUseCase> useCaseProvider, Provider<StopTour> trackerProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.resourceProvider = resourceProvider;
    this.useCaseProvider = useCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LudicTourPresenter get() {
    return provideInstance(module, subscriberProvider, resourceProvider, useCaseProvider, trackerProvider);
  }

  public static LudicTourPresenterFactory create(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider, Provider<BrandingManager> resourceProvider,
      Provider<TourInProgressUseCase> useCaseProvider, Provider<StopTour> trackerProvider) {
    return new LudicTourPresenterFactory(module, subscriberProvider, resourceProvider, useCaseProvider, trackerProvider);
  }

  public static LudicTourPresenter provideInstance(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider, Provider<BrandingManager> resourceProvider,
      Provider<TourInProgressUseCase> useCaseProvider, Provider<StopTour> trackerProvider) {
    // Arguments resolve in declaration order: subscriber, resource, use case, then tracker. An
    // exception from any provider aborts before the module runs.
    return proxyProvide(module, subscriberProvider.get(), resourceProvider.get(), useCaseProvider.get(), trackerProvider.get());
  }

  public static LudicTourPresenter proxyProvide(LudicTourModule instance,
      DisposableHost subscriber, BrandingManager resource, TourInProgressUseCase useCase,
      StopTour tracker) {
    // A null from provideTourPresenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTourPresenter(subscriber, resource, useCase, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
