/*
 * Provides the sign-up view, SignUpMvpView, rather than a presenter. get() takes a SignUpPresenter
 * and an AnalyticsTracker from providers, passes them to SignUpModule.provideSignUpView and
 * null-checks the result. The presenter provider is the one input tying this view to a presenter.
 * Whether the view shares a presenter with other users depends on how that provider is scoped.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpMvpView;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpPresenter;
import javax.inject.Provider;

public final class ProvideSignUpPresenterFactory implements Provider<SignUpMvpView> {
  private final SignUpModule module;

  private final Provider<SignUpPresenter> signUpProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public ProvideSignUpPresenterFactory(SignUpModule module,
      Provider<SignUpPresenter> signUpProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.signUpProvider = signUpProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public SignUpMvpView get() {
    return resolve(module, signUpProvider, trackingServiceProvider);
  }

  public static ProvideSignUpPresenterFactory create(SignUpModule module,
      Provider<SignUpPresenter> signUpProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new ProvideSignUpPresenterFactory(module, signUpProvider, trackingServiceProvider);
  }

  public static SignUpMvpView resolve(SignUpModule module,
      Provider<SignUpPresenter> signUpProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    // The presenter is fetched before the tracker; a failure in the presenter provider means the
    // tracker is never requested.
    return provideSignUpPresenter(module, signUpProvider.get(), trackingServiceProvider.get());
  }

  public static SignUpMvpView provideSignUpPresenter(SignUpModule instance, SignUpPresenter signUp,
      AnalyticsTracker trackingService) {
    // A null view from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignUpView(signUp, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
