/*
 * Supplies a ParallaxPresenter by resolving a DisposableHost and a BrandingManager from their
 * providers and passing them to ParallaxModule.providePresenter, which builds a
 * ParallaxPresenterImpl. get() calls provideFromProvider, which queries the two providers in that
 * order, then providePresenter, which rejects a null result. Since that module method constructs a
 * new object on each call, each get() yields a new presenter.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter;

public final class ParallaxPresenterFactory implements Provider<ParallaxPresenter> {
  private final ParallaxModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingProvider;

  public ParallaxPresenterFactory(ParallaxModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingProvider = brandingProvider;
  }

  public static ParallaxPresenterFactory create(ParallaxModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider) {
    return new ParallaxPresenterFactory(module, subscriberProvider, brandingProvider);
  }

  public static ParallaxPresenter provideFromProvider(ParallaxModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider) {
    return providePresenter(module, subscriberProvider.get(), brandingProvider.get());
  }

  public static ParallaxPresenter providePresenter(ParallaxModule module,
      DisposableHost subscriber, BrandingManager brandingService) {
    // The shown module method returns a new instance on each call, so this check cannot fire with
    // it, but it still throws a NullPointerException if providePresenter is ever changed to return
    // null.
    return Preconditions.checkNotNull(module.providePresenter(subscriber, brandingService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ParallaxPresenter get() {
    return provideFromProvider(module, subscriberProvider, brandingProvider);
  }
}
