/*
 * Supplies an OnBoardingNotificationPresenter from OnBoardingModule.provideNotificationPresenter,
 * given a DisposableHost. get() goes through provideInstance, which resolves the host on every
 * call, to proxyProvideNotificationPresenter. That method calls the module and throws
 * NullPointerException on a null return.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingNotificationPresenterFactory implements Provider {
  private final OnBoardingModule module;

  // Asked again on each get(); any reuse of one host across presenters depends on its binding, not
  // on this class.
  private final Provider<DisposableHost> subscriberProvider;

  public OnboardingNotificationPresenterFactory(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public OnBoardingNotificationPresenter get() {
    return provideInstance(module, subscriberProvider);
  }

  public static OnboardingNotificationPresenterFactory create(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    return new OnboardingNotificationPresenterFactory(module, subscriberProvider);
  }

  public static OnBoardingNotificationPresenter provideInstance(OnBoardingModule module,
      Provider<DisposableHost> subscriberProvider) {
    return proxyProvideNotificationPresenter(module, subscriberProvider.get());
  }

  public static OnBoardingNotificationPresenter proxyProvideNotificationPresenter(
      OnBoardingModule instance, DisposableHost subscriber) {
    return Preconditions.checkNotNull(instance.provideNotificationPresenter(subscriber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
