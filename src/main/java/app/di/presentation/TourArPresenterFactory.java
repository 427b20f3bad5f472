/*
 * Supplies TourArPresenter by delegating to TourArModule.provideTourArPresenter. get() hands the
 * module and four providers (lifecycle host, branding, MapNavigationContract,
 * ObserveTourWithStatus) to proxyProvide. proxyProvide resolves them in that order and passes the
 * values to provideInstance, which calls the module and throws on a null result. Nothing is
 * cached, so each get() runs the module method again.
 */
package app.di.presentation;

import app.tour.usecase.ObserveTourWithStatus;
import app.sensor.camera.MapNavigationContract;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.tourar.TourArPresenter;

import javax.inject.Provider;

/**
 * Implements javax.inject.Provider, so it can be used wherever a Provider<TourArPresenter> is
 * expected.
 */
public final class TourArPresenterFactory implements Provider<TourArPresenter> {
  private final TourArModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<MapNavigationContract> arServiceProvider;

  private final Provider<ObserveTourWithStatus> getTourNextStepProvider;

  public TourArPresenterFactory(TourArModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<MapNavigationContract> arServiceProvider,
      Provider<ObserveTourWithStatus> getTourNextStepProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.arServiceProvider = arServiceProvider;
    this.getTourNextStepProvider = getTourNextStepProvider;
  }

  @Override
  public TourArPresenter get() {
    // Providers are passed through unresolved, keeping dependency lookup deferred until a
    // presenter is actually requested.
    return proxyProvide(module, subscriberProvider, brandingServiceProvider, arServiceProvider, getTourNextStepProvider);
  }

  public static TourArPresenterFactory create(TourArModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<MapNavigationContract> arServiceProvider,
      Provider<ObserveTourWithStatus> getTourNextStepProvider) {
    // Static counterpart of the constructor, with the same parameter order as the module method's
    // dependencies.
    return new TourArPresenterFactory(module, subscriberProvider, brandingServiceProvider, arServiceProvider, getTourNextStepProvider);
  }

  public static TourArPresenter proxyProvide(TourArModule instance,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<MapNavigationContract> arServiceProvider,
      Provider<ObserveTourWithStatus> getTourNextStepProvider) {
    // Resolution runs host, branding, MapNavigationContract, then ObserveTourWithStatus. An
    // exception in any one prevents the later ones from being resolved.
    return provideInstance(instance, subscriberProvider.get(), brandingServiceProvider.get(), arServiceProvider.get(), getTourNextStepProvider.get());
  }

  public static TourArPresenter provideInstance(TourArModule instance,
      DisposableHost subscriberProvider, BrandingManager brandingServiceProvider,
      MapNavigationContract arServiceProvider, ObserveTourWithStatus getTourNextStepProvider) {
    // checkNotNull turns a null presenter from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideTourArPresenter(subscriberProvider, brandingServiceProvider, arServiceProvider, getTourNextStepProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
