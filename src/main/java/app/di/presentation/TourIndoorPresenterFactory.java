/*
 * Supplies the indoor tour-in-progress presenter. Its get resolves a lifecycle host and the
 * branding manager from the stored providers, passes them to
 * TourInProgressModule.provideIndoorPresenter and rejects a null return. No presenter is cached,
 * so every get reaches the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorPresenter;

import javax.inject.Provider;

public final class TourIndoorPresenterFactory implements Provider<TourInProgressIndoorPresenter> {
  /**
   * Module shared by every call; it is used without a null check.
   */
  private final TourInProgressModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  public TourIndoorPresenterFactory(
      TourInProgressModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
  }

  @Override
  public TourInProgressIndoorPresenter get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider);
  }

  public static TourInProgressIndoorPresenter provideInstance(
      TourInProgressModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    // The host is resolved before the branding manager. An exception from either provider stops
    // the call before the module runs.
    return proxyProvideIndoorPresenter(
        module, subscriberProvider.get(), brandingServiceProvider.get());
  }

  public static TourIndoorPresenterFactory create(
      TourInProgressModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    // Stores the providers without resolving them.
    return new TourIndoorPresenterFactory(module, subscriberProvider, brandingServiceProvider);
  }

  public static TourInProgressIndoorPresenter proxyProvideIndoorPresenter(
      TourInProgressModule instance,
      DisposableHost subscriber,
      BrandingManager brandingService) {
    // A null from the module throws a NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(instance.provideIndoorPresenter(subscriber, brandingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
