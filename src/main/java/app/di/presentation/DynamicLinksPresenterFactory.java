/*
 * Lets Dagger obtain a DeepLinkPresenter from DynamicLinksModule. The instance keeps the module
 * and three dependency providers, and get() hands them to provideInstance. provideInstance
 * resolves each provider and passes the values to proxyProvide, which calls the module's provider
 * method and rejects a null result. The static methods let a caller that already holds the module,
 * or the resolved values, skip the Provider wrapper.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import app.tour.sync.SaveDynamicLinkUseCase;
import app.ui.deeplink.DeepLinkPresenter;
import app.view.lifecycle.DisposableHost;

public final class DynamicLinksPresenterFactory implements Provider<DeepLinkPresenter> {
  private final DynamicLinksModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<ShouldShowOnBoarding> shouldShowProvider;

  private final Provider<SaveDynamicLinkUseCase> saveInfoProvider;

  public DynamicLinksPresenterFactory(DynamicLinksModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<ShouldShowOnBoarding> shouldShowProvider,
      Provider<SaveDynamicLinkUseCase> saveInfoProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.shouldShowProvider = shouldShowProvider;
    this.saveInfoProvider = saveInfoProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    // Nothing is cached, so every get() runs provideDeepLinkPresenter again; because that method
    // uses new, each call yields a distinct presenter.
    return provideInstance(module, subscriberProvider, shouldShowProvider, saveInfoProvider);
  }

  public static DynamicLinksPresenterFactory create(DynamicLinksModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<ShouldShowOnBoarding> shouldShowProvider,
      Provider<SaveDynamicLinkUseCase> saveInfoProvider) {
    return new DynamicLinksPresenterFactory(module, subscriberProvider, shouldShowProvider, saveInfoProvider);
  }

  public static DeepLinkPresenter provideInstance(DynamicLinksModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<ShouldShowOnBoarding> shouldShowProvider,
      Provider<SaveDynamicLinkUseCase> saveInfoProvider) {
    // Java evaluates these arguments left to right, so subscriber is resolved first; if any
    // provider throws, the module method is never reached.
    return proxyProvide(module, subscriberProvider.get(), shouldShowProvider.get(), saveInfoProvider.get());
  }

  public static DeepLinkPresenter proxyProvide(DynamicLinksModule instance,
      DisposableHost subscriber, ShouldShowOnBoarding shouldShowOnBoarding,
      SaveDynamicLinkUseCase saveInfo) {
    // A null from the module surfaces here as a NullPointerException with this message, not later
    // at the injection site.
    return Preconditions.checkNotNull(instance.provideDeepLinkPresenter(subscriber, shouldShowOnBoarding, saveInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
