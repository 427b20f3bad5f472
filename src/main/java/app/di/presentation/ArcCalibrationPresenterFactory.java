/*
 * Builds an ARCalibrationViewContract by passing an ARCalibrationPresenter and an AnalyticsTracker
 * to ARCalibrationModule.provideView. get() forwards its three stored fields to provideInstance,
 * which calls get() on both providers and passes the results to
 * proxyProvideArcCalibrationPresenter for the module call and null check. Nothing is cached here,
 * so each get() resolves both providers and calls the module again.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationPresenter;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationViewContract;

import javax.inject.Provider;

public final class ArcCalibrationPresenterFactory implements Provider<ARCalibrationViewContract> {
  private final ARCalibrationModule module;

  private final Provider<ARCalibrationPresenter> viewProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public ArcCalibrationPresenterFactory(
      ARCalibrationModule module,
      Provider<ARCalibrationPresenter> viewProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  public static ArcCalibrationPresenterFactory create(
      ARCalibrationModule module,
      Provider<ARCalibrationPresenter> viewProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new ArcCalibrationPresenterFactory(module, viewProvider, trackingServiceProvider);
  }

  public static ARCalibrationViewContract provideInstance(
      ARCalibrationModule module,
      Provider<ARCalibrationPresenter> viewProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    // Both dependencies are resolved here, when an instance is requested, not when the factory is
    // built; arguments are evaluated left to right, so the presenter provider is asked before the
    // tracker provider.
    return proxyProvideArcCalibrationPresenter(module, viewProvider.get(),
        trackingServiceProvider.get());
  }

  public static ARCalibrationViewContract proxyProvideArcCalibrationPresenter(
      ARCalibrationModule instance,
      ARCalibrationPresenter view,
      AnalyticsTracker trackingService) {
    // A null from provideView raises NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(
        instance.provideView(view, trackingService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ARCalibrationViewContract get() {
    return provideInstance(module, viewProvider, trackingServiceProvider);
  }
}
