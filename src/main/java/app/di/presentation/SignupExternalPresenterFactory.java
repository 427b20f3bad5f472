/*
 * Supplies Dagger with a SignUpExternalMvpView, taken from SignUpExternalModule.provideView given
 * a SignUpExternalPresenter and an AnalyticsTracker. get() hands the module and both providers to
 * provideInstance, which resolves them and calls proxyProvide. That method invokes the module and
 * rejects null. The providers are resolved again on every call.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalMvpView;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalPresenter;

public final class SignupExternalPresenterFactory implements Provider<SignUpExternalMvpView> {
  private final SignUpExternalModule module;

  /**
   * Its resolved value becomes the presenter argument to provideView.
   */
  private final Provider<SignUpExternalPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public SignupExternalPresenterFactory(SignUpExternalModule module,
      Provider<SignUpExternalPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public SignUpExternalMvpView get() {
    return provideInstance(module, presenterProvider, trackingServiceProvider);
  }

  public static SignupExternalPresenterFactory create(SignUpExternalModule module,
      Provider<SignUpExternalPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new SignupExternalPresenterFactory(module, presenterProvider, trackingServiceProvider);
  }

  public static SignUpExternalMvpView provideInstance(SignUpExternalModule module,
      Provider<SignUpExternalPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    // The presenter is resolved before the tracker; if either throws, provideView is not called.
    return proxyProvide(module, presenterProvider.get(), trackingServiceProvider.get());
  }

  public static SignUpExternalMvpView proxyProvide(SignUpExternalModule module,
      SignUpExternalPresenter presenter, AnalyticsTracker trackingService) {
    // A null view from provideView triggers NullPointerException with this message, so callers can
    // rely on a non-null result.
    return Preconditions.checkNotNull(module.provideView(presenter, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
