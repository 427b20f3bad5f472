/*
 * Supplies the onboarding presentation presenter, which depends only on a lifecycle host. Its get
 * resolves the host from the provider, passes it to OnBoardingModule.providePresentationPresenter
 * and rejects a null result.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationPresenter;

import javax.inject.Provider;

public final class OnboardingPresentationFactory implements Provider<OnBoardingPresentationPresenter> {
  private final OnBoardingModule module;

  private final Provider<DisposableHost> subscriberProvider;

  public OnboardingPresentationFactory(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public OnBoardingPresentationPresenter get() {
    return provideInstance(module, subscriberProvider);
  }

  public static OnBoardingPresentationPresenter provideInstance(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    // One host lookup per call. The factory stores no presenter, so repeated get calls each run
    // the module method.
    return proxyProvidePresentationPresenter(module, subscriberProvider.get());
  }

  public static OnboardingPresentationFactory create(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    // Resolves nothing; the host is looked up only when get runs.
    return new OnboardingPresentationFactory(module, subscriberProvider);
  }

  public static OnBoardingPresentationPresenter proxyProvidePresentationPresenter(
      OnBoardingModule instance, DisposableHost subscriber) {
    // A null presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresentationPresenter(subscriber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
