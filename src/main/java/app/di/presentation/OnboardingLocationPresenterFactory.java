/*
 * Supplies an OnBoardingLocationPresenter from OnBoardingModule.provideLocationPresenter, given a
 * DisposableHost. get() delegates to provideInstance, which resolves the host once per call and
 * passes it to proxyProvideLocationPresenter. That method calls the module and throws
 * NullPointerException if the module returns null.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingLocationPresenterFactory implements Provider {
  private final OnBoardingModule module;

  private final Provider<DisposableHost> subscriberProvider;

  public OnboardingLocationPresenterFactory(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public OnBoardingLocationPresenter get() {
    return provideInstance(module, subscriberProvider);
  }

  public static OnboardingLocationPresenterFactory create(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    return new OnboardingLocationPresenterFactory(module, subscriberProvider);
  }

  public static OnBoardingLocationPresenter provideInstance(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    // The host is resolved before the module runs, so the module receives only the resolved value
    // and never the Provider itself.
    return proxyProvideLocationPresenter(module, subscriberProvider.get());
  }

  public static OnBoardingLocationPresenter proxyProvideLocationPresenter(OnBoardingModule instance,
      DisposableHost subscriber) {
    return Preconditions.checkNotNull(instance.provideLocationPresenter(subscriber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
