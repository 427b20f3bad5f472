/*
 * Adapts PresentationModule.provideExploreContainerPresenter to a Provider of the explore
 * container presenter contract. get() delegates to resolve, which pulls a subscriber host and a
 * branding manager; the module then builds the presenter and the result is null-checked. The
 * module instance is fixed at construction, while both dependencies are fetched again on each
 * get(), since nothing here stores a result.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenterContract;
import javax.inject.Provider;

public final class ProvideExplorePresenterFactory implements Provider<ExploreContainerPresenterContract> {
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  public ProvideExplorePresenterFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
  }

  @Override
  public ExploreContainerPresenterContract get() {
    return resolve(module, subscriberProvider, brandingServiceProvider);
  }

  public static ProvideExplorePresenterFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    return new ProvideExplorePresenterFactory(module, subscriberProvider, brandingServiceProvider);
  }

  public static ExploreContainerPresenterContract resolve(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    // The subscriber is fetched before branding; if either provider throws, the module method is
    // never called.
    return provideExploreContainerPresenter(module, subscriberProvider.get(), brandingServiceProvider.get());
  }

  public static ExploreContainerPresenterContract provideExploreContainerPresenter(
      PresentationModule instance, DisposableHost subscriber, BrandingManager brandingService) {
    // A null return from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideExploreContainerPresenter(subscriber, brandingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
