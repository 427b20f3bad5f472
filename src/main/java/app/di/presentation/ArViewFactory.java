/*
 * Builds a TourArView2 on demand by asking TourArModule.provideTourArView for it. The instance
 * method get() passes the stored module and three dependency providers to
 * provideArViewFromProviders. That method reads each provider and calls provideArView, which
 * rejects a null result. The static methods let callers skip the instance and supply either
 * providers or ready values.
 */
package app.di.presentation;

import javax.inject.Provider;

import app.location.permission.PermissionRequester;
import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArView2;

public final class ArViewFactory implements Provider {
  private final TourArModule module;
  
  /**
   * Supplies the TourArPresenter that is handed to the module as its view argument.
   */
  private final Provider<TourArPresenter> viewProvider;
  
  private final Provider<AnalyticsTracker> trackingServiceProvider;
  
  private final Provider<PermissionRequester> permissionCheckerProvider;
  
  public ArViewFactory(TourArModule module, Provider<TourArPresenter> viewProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<PermissionRequester> permissionCheckerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static ArViewFactory create(TourArModule module,
      Provider<TourArPresenter> viewProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<PermissionRequester> permissionCheckerProvider) {
    return new ArViewFactory(module, viewProvider, trackingServiceProvider, permissionCheckerProvider);
  }
  
  public static TourArView2 provideArViewFromProviders(TourArModule module,
      Provider<TourArPresenter> viewProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<PermissionRequester> permissionCheckerProvider) {
    // Each provider's get() runs here once per call, so every request for the view pulls fresh
    // values from those providers and this class caches nothing.
    return provideArView(module, viewProvider.get(), trackingServiceProvider.get(), permissionCheckerProvider.get());
  }

  public static TourArView2 provideArView(TourArModule module, TourArPresenter view,
      AnalyticsTracker trackingService, PermissionRequester permissionChecker) {
      // Dagger's checkNotNull throws a NullPointerException carrying this message if the module
      // returns null, so callers never receive a null view.
      return Preconditions.checkNotNull(module.provideTourArView(view, trackingService, permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TourArView2 get() {
    return provideArViewFromProviders(module, viewProvider, trackingServiceProvider, permissionCheckerProvider);
  }
}
