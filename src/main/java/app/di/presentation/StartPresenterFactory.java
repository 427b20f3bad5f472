/*
 * Lets Dagger obtain an OnboardingPresenter from StartModule. get() passes the module and two
 * providers to provideInstance, which resolves the DisposableHost and ShouldShowOnBoarding
 * providers and hands them to proxyProvide. That method calls provideOnboardingPresenter and
 * rejects a null result. Since the module builds with new and nothing is cached here, each get()
 * returns a separate presenter.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.onboarding.OnboardingPresenter;
import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import app.view.lifecycle.DisposableHost;

public final class StartPresenterFactory implements Provider<OnboardingPresenter> {
  private final StartModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<ShouldShowOnBoarding> shouldShowProvider;

  public StartPresenterFactory(StartModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<ShouldShowOnBoarding> shouldShowProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.shouldShowProvider = shouldShowProvider;
  }

  @Override
  public OnboardingPresenter get() {
    return provideInstance(module, subscriberProvider, shouldShowProvider);
  }

  public static StartPresenterFactory create(StartModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<ShouldShowOnBoarding> shouldShowProvider) {
    return new StartPresenterFactory(module, subscriberProvider, shouldShowProvider);
  }

  public static OnboardingPresenter provideInstance(StartModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<ShouldShowOnBoarding> shouldShowProvider) {
    // The subscriber is resolved before shouldShow, following Java's left-to-right argument order.
    return proxyProvide(module, subscriberProvider.get(), shouldShowProvider.get());
  }

  public static OnboardingPresenter proxyProvide(StartModule instance, DisposableHost subscriber,
      ShouldShowOnBoarding shouldShowOnBoarding) {
    // A null from the module raises NullPointerException with this message, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideOnboardingPresenter(subscriber, shouldShowOnBoarding), "Cannot return null from a non-@Nullable @Provides method");
  }
}
