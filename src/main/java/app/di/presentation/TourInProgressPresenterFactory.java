/*
 * Supplies a TourInProgressView2 by calling TourInProgressModule.provideTourInProgressView with a
 * TourInProgressPresenter, an outdoor and an indoor sub-view, an AnalyticsTracker and a
 * PermissionRequester. get() passes the stored module and five providers to provideInstance, which
 * resolves them and forwards the values to proxyProvideTourInProgress for the module call and null
 * check. Nothing built is kept between calls, so each get() resolves all five providers and asks
 * the module again.
 */
package app.di.presentation;

import app.location.permission.PermissionRequester;
import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressView2;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorMvpView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorMvpView;

import javax.inject.Provider;

public final class TourInProgressPresenterFactory implements Provider<TourInProgressView2> {
  private final TourInProgressModule module;

  private final Provider<TourInProgressPresenter> presenterProvider;

  /**
   * The outdoor and indoor providers yield TourInProgressOutdoorMvpView and
   * TourInProgressIndoorMvpView, passed to the module second and third.
   */
  private final Provider<TourInProgressOutdoorMvpView> outdoorPresenterProvider;

  private final Provider<TourInProgressIndoorMvpView> indoorPresenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  /**
   * Yields the PermissionRequester that the module receives as its last argument, named analytics
   * in proxyProvideTourInProgress.
   */
  private final Provider<PermissionRequester> analyticsProvider;

  /**
   * Stores the providers without resolving them.
   */
  public TourInProgressPresenterFactory(TourInProgressModule module,
      Provider<TourInProgressPresenter> presenterProvider,
      Provider<TourInProgressOutdoorMvpView> outdoorPresenterProvider,
      Provider<TourInProgressIndoorMvpView> indoorPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<PermissionRequester> analyticsProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.outdoorPresenterProvider = outdoorPresenterProvider;
    this.indoorPresenterProvider = indoorPresenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TourInProgressPresenterFactory create(TourInProgressModule module,
      Provider<TourInProgressPresenter> presenterProvider,
      Provider<TourInProgressOutdoorMvpView> outdoorPresenterProvider,
      Provider<TourInProgressIndoorMvpView> indoorPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<PermissionRequester> analyticsProvider) {
    return new TourInProgressPresenterFactory(module, presenterProvider, outdoorPresenterProvider,
        indoorPresenterProvider, trackingServiceProvider, analyticsProvider);
  }

  public static TourInProgressView2 provideInstance(TourInProgressModule module,
      Provider<TourInProgressPresenter> presenterProvider,
      Provider<TourInProgressOutdoorMvpView> outdoorPresenterProvider,
      Provider<TourInProgressIndoorMvpView> indoorPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<PermissionRequester> analyticsProvider) {
    // Providers are asked left to right, presenter first and PermissionRequester last; a throwing
    // provider stops the rest from being asked.
    return proxyProvideTourInProgress(module, presenterProvider.get(),
        outdoorPresenterProvider.get(), indoorPresenterProvider.get(), trackingServiceProvider.get(),
        analyticsProvider.get());
  }

  public static TourInProgressView2 proxyProvideTourInProgress(TourInProgressModule instance,
      TourInProgressPresenter presenter, TourInProgressOutdoorMvpView outdoorPresenter,
      TourInProgressIndoorMvpView indoorPresenter, AnalyticsTracker trackingService,
      PermissionRequester analytics) {
    // A null from provideTourInProgressView raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTourInProgressView(presenter, outdoorPresenter, indoorPresenter, trackingService, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TourInProgressView2 get() {
    // Passes the provider fields themselves so resolution happens inside provideInstance on each
    // call.
    return provideInstance(module, presenterProvider, outdoorPresenterProvider,
        indoorPresenterProvider, trackingServiceProvider, analyticsProvider);
  }
}
