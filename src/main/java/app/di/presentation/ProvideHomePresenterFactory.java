/*
 * Turns PresentationModule.provideHomePresenter into a Provider of HomeMvpPresenter. get()
 * forwards to resolve, which draws one value from each of five providers: subscriber host,
 * branding manager, ShowcaseProfilePending, SetProfileComplete and CheckAppUpdate, in that order.
 * It passes them positionally to the module, and provideHomePresenter then rejects a null result.
 * The static resolve and provideHomePresenter let callers build the presenter from providers or
 * from ready values without a factory instance.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.CheckAppUpdate;
import e.a.b.d.d.onboarding.SetProfileComplete;
import e.a.b.d.d.onboarding.ShowcaseProfilePending;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.home.HomeMvpPresenter;
import javax.inject.Provider;

public final class ProvideHomePresenterFactory implements Provider<HomeMvpPresenter> {
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  /**
   * Holds the ShowcaseProfilePending supplier, while contentProvider holds SetProfileComplete and
   * extraProvider holds CheckAppUpdate; this order is kept through the constructor, create,
   * resolve and the module call.
   */
  private final Provider<ShowcaseProfilePending> trackingServiceProvider;

  private final Provider<SetProfileComplete> contentProvider;

  private final Provider<CheckAppUpdate> extraProvider;

  public ProvideHomePresenterFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<ShowcaseProfilePending> trackingServiceProvider,
      Provider<SetProfileComplete> contentProvider,
      Provider<CheckAppUpdate> extraProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.contentProvider = contentProvider;
    this.extraProvider = extraProvider;
  }

  @Override
  public HomeMvpPresenter get() {
    return resolve(module, subscriberProvider, brandingServiceProvider, trackingServiceProvider, contentProvider, extraProvider);
  }

  public static ProvideHomePresenterFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<ShowcaseProfilePending> trackingServiceProvider,
      Provider<SetProfileComplete> contentProvider,
      Provider<CheckAppUpdate> extraProvider) {
    return new ProvideHomePresenterFactory(module, subscriberProvider, brandingServiceProvider, trackingServiceProvider, contentProvider, extraProvider);
  }

  public static HomeMvpPresenter resolve(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<ShowcaseProfilePending> trackingServiceProvider,
      Provider<SetProfileComplete> contentProvider,
      Provider<CheckAppUpdate> extraProvider) {
    // Arguments are evaluated left to right, so each provider is asked exactly once per call, and
    // a provider that throws stops the later ones and the module call.
    return provideHomePresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), trackingServiceProvider.get(), contentProvider.get(), extraProvider.get());
  }

  public static HomeMvpPresenter provideHomePresenter(PresentationModule instance,
      DisposableHost subscriber, BrandingManager brandingService,
      ShowcaseProfilePending trackingService, SetProfileComplete content,
      CheckAppUpdate extra) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHomePresenter(subscriber, brandingService, trackingService, content, extra), "Cannot return null from a non-@Nullable @Provides method");
  }
}
