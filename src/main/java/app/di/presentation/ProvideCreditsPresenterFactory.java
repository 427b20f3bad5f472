/*
 * Wraps CreditsModule.provideCreditsPresenter as a Provider. get() pulls one subscriber host, one
 * branding manager and one static-content use case from their providers, hands them to the module,
 * and fails with a NullPointerException if the module returns null. The static create and resolve
 * methods let callers build the factory or resolve a presenter without holding an instance. The
 * factory caches nothing, so each get() reaches the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetStaticContent;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsPresenter;
import javax.inject.Provider;

public final class ProvideCreditsPresenterFactory implements Provider<CreditsPresenter> {
  private final CreditsModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<GetStaticContent> getCreditsProvider;

  public ProvideCreditsPresenterFactory(CreditsModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetStaticContent> getCreditsProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.getCreditsProvider = getCreditsProvider;
  }

  @Override
  public CreditsPresenter get() {
    return resolve(module, subscriberProvider, brandingServiceProvider, getCreditsProvider);
  }

  public static ProvideCreditsPresenterFactory create(CreditsModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetStaticContent> getCreditsProvider) {
    return new ProvideCreditsPresenterFactory(module, subscriberProvider, brandingServiceProvider, getCreditsProvider);
  }

  public static CreditsPresenter resolve(CreditsModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetStaticContent> getCreditsProvider) {
    // Java evaluates the three get() calls left to right before the module runs, so a provider
    // that throws stops construction before any presenter exists.
    return provideCreditsPresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), getCreditsProvider.get());
  }

  public static CreditsPresenter provideCreditsPresenter(CreditsModule instance,
      DisposableHost subscriber, BrandingManager brandingService, GetStaticContent getCredits) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, instead of passing null on into the graph.
    return Preconditions.checkNotNull(instance.provideCreditsPresenter(subscriber, brandingService, getCredits), "Cannot return null from a non-@Nullable @Provides method");
  }
}
